/*
 * Uploads a recorded listener-feedback file to the FTP server in the background and reports the
 * outcome to MainActivity.completeUpload. When the task is built, its fields set up a timestamped
 * name for the fixed recording file. doInBackground renames the recording to that name, then
 * connects, logs in and uploads the path given in params[0]. The transfer listener moves the file
 * back to its fixed name and sets uploadint, which onPostExecute turns into the code 1 or 2.
 */
package com.taldetec.biharkrishiradio;

import android.os.AsyncTask;
import android.os.Environment;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class FtpTask extends AsyncTask<String, String, FTPClient> {
    /**
     * The server host can be overridden with the ftp.server system property.
     */
    static final String FTP_SERVER = System.getProperty("ftp.server", "203.0.113.10");
    /**
     * 0 until a transfer callback runs: 1 after completed, 2 after aborted or failed.
     */
    int uploadint,index;
    FTPClient client;
    /**
     * The date and time are joined with no separator, so names look like
     * day-month-yearhour-minute-second.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy"+"HH-mm-ss");
    /**
     * Fixed when the task is constructed, not when it runs, so one instance always uses the same
     * name.
     */
    String dateAsString = simpleDateFormat.format(new Date());
    File oldFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BiharKrishiRadioListenerFeedback.m4a");
    File newFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +dateAsString+ "BiharKrishiRadioListenerFeedback.m4a");
    /**
     * A second File for the same timestamped path, used by the listener and the catch block to
     * rename it back.
     */
    File newFileCopy = new File(String.valueOf(newFile));

    @Override
    protected FTPClient doInBackground(String... params) {
        String path = params[0];
        File file = new File(path);
        FTPClient client = new FTPClient();
        try {
            boolean success = oldFile.renameTo(newFile);

            if (success) {
                System.out.println(newFile);
            }
            client.setAutoNoopTimeout(30000);
            client.connect(FTP_SERVER, 21);
            client.login("FTP_FEEDBACK_USER", "FTP_FEEDBACK_PASSWORD");
            client.setType(FTPClient.TYPE_BINARY);
            // Uploads to the server root, with binary type set first so the audio bytes are sent
            // unchanged.
            client.changeDirectory("//");
            client.upload(file, new MyTransferListener());
            client.setPassive(true);
            client.noop();
        } catch (Exception e) {
            e.printStackTrace();
            // No transfer callback puts the recording back when the connection or login fails.
            newFileCopy.renameTo(oldFile);
        }
        return client;
    }

    @Override
    protected void onPostExecute(FTPClient file) {
        super.onPostExecute(file);
        // Any value other than 1, including the initial 0 when no callback ran, is reported as 2.
        if (uploadint == 1) {
            MainActivity.completeUpload(1);
        } else  {
            MainActivity.completeUpload(2);
        }

    }

    class MyTransferListener implements FTPDataTransferListener {

        MyTransferListener() {
                try {
                    FtpTask.this.finalize();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            public void started() {
                System.out.println(" Upload Started ...");
            }

            public void transferred(int length) {
                System.out.println(" transferred ..." + length);
            }

            /**
             * Each end-of-transfer callback restores the original file name, so the next recording
             * can be found at the fixed path.
             */
            public void completed() {
                System.out.println(" completed ..." );
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BiharKrishiRadioListenerFeedback.m4a");
                newFileCopy.renameTo(file);
                uploadint = 1;


            }

            public void aborted() {
                System.out.println(" aborted ..." );
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BiharKrishiRadioListenerFeedback.m4a");
                newFileCopy.renameTo(file);
                uploadint = 2;

            }

            public void failed() {
                System.out.println(" failed ...");
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/BiharKrishiRadioListenerFeedback.m4a");
                newFileCopy.renameTo(file);
                uploadint = 2;


            }

        }
    }
