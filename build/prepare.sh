#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that Maven copied to target/aar, puts their classes on
# the class path (target/classes), links the app's, the stand-ins' and the AARs' resources with Debian's
# aapt into target/app.ap_ with the library R classes, points Robolectric at them, and makes the
# certificate of the web stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"
res=(-S src/main/res -S stubs/res)
pkgs=io.github.yavski.fabspeeddial
for aar in "$t"/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    if [ -s "$d/R.txt" ]; then
        # This aapt knows <item type="id"/> but not the newer <id/> tag.
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
            res+=(-S "$d/res")
        fi
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    fi
done
rm -rf "$t/classes/META-INF"
aapt package -f -m --auto-add-overlay --extra-packages "$pkgs" -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/app.ap_"
# The app's own R is the given src/main/java/.../R.java, whose numbers res/values/public.xml pins.
rm "$t/generated-sources/r/com/taldetec/biharkrishiradio/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.taldetec.biharkrishiradio
PROPS
s=$t/standin
if [ ! -f "$s/trust.p12" ]; then
    mkdir -p "$s"
    hosts=$(sed -n 's/^127\.0\.0\.1[[:space:]]*//p' stubs/hosts | tr -s ' \t' '\n' | sed '/^$/d;s/^/dns:/' | paste -sd, -)
    keytool -genkeypair -keystore "$s/server.p12" -storetype PKCS12 -storepass "$1" -alias standin -keyalg RSA \
        -validity 3650 -dname CN=standin -ext "SAN=$hosts,dns:localhost,ip:127.0.0.1" 2>/dev/null
    keytool -exportcert -keystore "$s/server.p12" -storepass "$1" -alias standin -file "$s/standin.cer"
    keytool -importcert -noprompt -keystore "$s/trust.p12" -storetype PKCS12 -storepass "$1" -alias standin -file "$s/standin.cer"
fi
