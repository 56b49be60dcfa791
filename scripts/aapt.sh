#!/bin/bash
# Unpacks the aars, makes R.java and the compiled resources with aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
T="$1"
mkdir -p "$T/aar/circleimageview" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
(cd "$T/aar/circleimageview" && jar xf ../circleimageview.aar)
# circleimageview's classes go with the app's own (javac and kotlinc see target/classes)
mkdir -p "$T/classes" && (cd "$T/classes" && jar xf ../aar/circleimageview/classes.jar de)
(cd "$T/aar" && unzip -o -q -p monitor.aar classes.jar > monitor.jar)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res -S "$T/aar/circleimageview/res" \
  --extra-packages com.garderio.jurisdiction:de.hdodenhof.circleimageview \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$(realpath "$T/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.garderio.zzx.sudache
P
