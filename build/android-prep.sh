#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copied every AAR into target/aar-files/{main,test}.
# It does what the Android Gradle Plugin would do for a unit-test build:
#   1. unzip the AARs; put their classes.jar (and libs/*.jar) contents on the class path
#      (main AARs -> target/classes, test-only AARs -> target/aar-test-classes)
#   2. merge AAR assets into target/merged-assets
#   3. run aapt v1 once over the app's res + every AAR's res (overlays), against the
#      API 29 framework-res.apk, producing the resource APK and R.java for the app
#      package and for every library package (--extra-packages)
#   4. write com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "${1:?basedir}" && pwd)
T=$BASE/target
AAPT=${AAPT:-aapt}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
PKG=com.dorlara.sxvideoplayer

rm -rf "$T/aar" "$T/merged-assets" "$T/generated-sources/r" "$T/aar-test-classes" "$T/robolectric-config"
mkdir -p "$T/aar/main" "$T/aar/test" "$T/merged-assets" "$T/generated-sources/r" \
         "$T/classes" "$T/aar-test-classes" "$T/robolectric-config/com/android/tools"

unpack() {  # $1 = aar file, $2 = dest dir, $3 = classes dir
  local d=$2/$(basename "$1" .aar)
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$3"; fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$3"; done; fi
  rm -f "$3/META-INF/MANIFEST.MF"
  return 0
}
for f in "$T"/aar-files/main/*.aar; do unpack "$f" "$T/aar/main" "$T/classes"; done
for f in "$T"/aar-files/test/*.aar; do
  [ -f "$T/aar-files/main/$(basename "$f")" ] || unpack "$f" "$T/aar/test" "$T/aar-test-classes"
done

S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/merged-assets/"
# NB: library -S order is alphabetical by AAR file name (AGP uses dependency order);
# with --auto-add-overlay the first definition of a clashing resource wins.
for d in "$T"/aar/main/*/; do
  d=${d%/}
  # com.android.support 25.3.1: only their classes sit beside androidx (these AARs carry
  # no resources and reference no R class, so nothing is lost by skipping them here)
  case "$(basename "$d")" in support-*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/merged-assets/"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)

set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${S_ARGS[@]}" \
  -A "$T/merged-assets" \
  -J "$T/generated-sources/r" \
  --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
set +x

cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: $(ls "$T/aar/main" | wc -l) main AARs, $(ls "$T/aar/test" | wc -l) test-only AARs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R packages"
