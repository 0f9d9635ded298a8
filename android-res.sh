#!/bin/sh
# Run by the pom (exec-maven-plugin, generate-sources) after dependency:copy-dependencies put every
# AAR/apklib into target/aar/<scope>/.  Needs: unzip, aapt, android-framework-res (Debian packages).
#  1. each AAR's classes.jar -> unzipped into target/classes (test-scope AARs: target/test-classes)
#  2. apklib src/            -> target/generated-sources/android (a source root, see build-helper in the pom)
#  3. aapt: app res first, then each library's res/ as overlay -> R.java for the app package and every
#     library package (read from the library's AndroidManifest.xml), plus the resource apk target/app.ap_
#  4. com/android/tools/test_config.properties for Robolectric's (default) binary resource mode
set -eu
T=target; GEN=$T/generated-sources/android
rm -rf "$GEN" $T/aar-x; mkdir -p "$GEN" $T/classes $T/test-classes/com/android/tools
RES="-S src/main/res"; PKGS=""
for f in $T/aar/*/*.aar $T/aar/*/*.apklib; do
  [ -f "$f" ] || continue
  d=$T/aar-x/$(basename "$f"); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  case "$f" in $T/aar/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" '*.class' -d "$out"
  [ "$out" = $T/classes ] || continue
  [ -d "$d/src" ] && cp -r "$d/src/." "$GEN/"
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# android-all also has the framework's @hide members: a private IcsLinearLayout helper clashes with one
f=$GEN/com/viewpagerindicator/IcsLinearLayout.java; [ -f "$f" ] && sed -i 's/hasDividerBeforeChildAt/ics_&/g' "$f"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" --extra-packages "${PKGS#:}" -F $T/app.ap_
rm -rf $T/aar   # so a changed dependency version never leaves a stale AAR behind for the next run
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
P
