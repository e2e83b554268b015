#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs that Maven fetched,
# runs Debian's aapt for R and the resource apk, and builds the stand-in native library.
# Usage: bash build-android.sh <build directory>
set -euo pipefail
out=$1
res_args=() packages=()
for aar in "$out"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/unpacked/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  classes="$out/test-classes"
  if [ -f "$out/aar/main/$name.aar" ]; then
    classes="$out/classes"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
  done
done
mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
mkdir -p "$out/native"
gcc -shared -fPIC -o "$out/native/libNativeImageProcessor.so" stubs/NativeImageProcessor.c
