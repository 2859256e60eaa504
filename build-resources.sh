#!/usr/bin/env bash
# Build step (run by pom.xml in generate-sources): unpacks the AAR dependencies, puts their classes
# into target/classes, has Debian's aapt make R (and ButterKnife's R2, a copy of R) and the resource
# package, and writes the config with which Robolectric finds them.
set -e
B="$1"; FRAMEWORK="$2"; G="$B/generated-sources/r"
mkdir -p "$B/aar" "$B/classes" "$G" "$B/test-classes/com/android/tools"
S=(); P=()
for a in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$B/classes" -x 'META-INF/*'; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S+=(-S "$d/res"); P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
done
aapt package -f -m -J "$G" -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -I "$FRAMEWORK" -F "$B/app.ap_"
R="$G/com/telnemex/remotecontrol"
sed -e 's/public final class R /public final class R2 /' "$R/R.java" > "$R/R2.java"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.telnemex.remotecontrol\n' \
  "$B/app.ap_" "$PWD/src/main/AndroidManifest.xml" > "$B/test-classes/com/android/tools/test_config.properties"
