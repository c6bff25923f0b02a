#!/bin/sh
# Unpack the AARs that maven-dependency-plugin copied to target/aar: classes.jar -> target/classes,
# res/ -> aapt (R.java for the app and every library package with an R.txt, plus target/app.ap_),
# and tell Robolectric where the manifest and the resource package are.
set -eu
B=$PWD T=target X=target/aar-x G=target/generated-sources/r
rm -rf $X $G && mkdir -p $X $G $T/classes $T/test-classes/com/android/tools
RES= PKGS=
for aar in $T/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
# aapt 1 does not know the <id name=".."/> shorthand that newer AARs use
find $X -path '*/res/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g; s|</id>|</item>|g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $G --extra-packages "${PKGS#:}" -F $T/app.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/app.ap_
android_custom_package=com.galtevik
EOF
