/*
 * Lists a podcast directory on the FTP server in the background and passes the file names, newest
 * first, to MainActivity.completeUpload. The task connects on port 21, logs in and switches to
 * passive mode before listing. Any failure only prints the stack trace, so completeUpload is not
 * called, and the client is still returned to the AsyncTask.
 */
package com.taldetec.biharkrishiradio;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class Ftp extends AsyncTask<String, String, FTPClient> {
     ArrayList<String> listItems =  new ArrayList<>();
       ArrayAdapter<String> adapter;
       FTPFile mFTPFile;

       @Override
       protected FTPClient doInBackground(String... params) {
           //the directory to list is passed through
           String path = params[0];
           //initialisation of a FTPClient object which will help with the connection
           FTPClient client = new FTPClient();
           try {
               client.connect(FtpTask.FTP_SERVER, 21);

               client.login("FTP_PODCAST_USER", "FTP_PODCAST_PASSWORD");

               client.enterLocalPassiveMode();
            ArrayList<String> plainItems = new ArrayList<>();
            // params[0] is the directory, resolved from the server root.
            FTPFile[] files = client.listFiles("/"+path);

            // Sort files by timestamp, oldest first
            Arrays.sort(files, new Comparator<FTPFile>() {
                public int compare(FTPFile f1, FTPFile f2) {
                    // This throws on a file whose timestamp is null, which ends up in the catch
                    // below and skips the callback.
                    return Long.valueOf(f1.getTimestamp().getTimeInMillis()).compareTo(
                            f2.getTimestamp().getTimeInMillis());
                }
            });
            for(int j=0;j<files.length;j++) {
                Log.d("CONNECT", "File i need is  "+files[j].getName());
                // The name's bytes are taken back out as ISO-8859-1 and decoded as UTF-8, so UTF-8
                // names, such as Hindi titles, show correctly.
                plainItems.add(new String(files[j].getName().getBytes("ISO-8859-1"),"UTF-8") );
            }
               // Sorting is oldest first, so reversing puts the newest file at index 0.
               Collections.reverse(plainItems);
               MainActivity.completeUpload(plainItems);
           } catch (Exception e) {
                e.printStackTrace();
           }
           return client;
       }

       private void setListAdapter(ArrayAdapter<String> arrayAdapter) {
       }
}
