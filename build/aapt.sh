#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched (target/aar, target/aar-test), puts their classes where
# javac and the tests find them, and runs Debian's aapt over the app's res/ and every AAR's res/
# and assets/: R for the app and each library package, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/assets"
mkdir -p "$T/classes" "$T/aar-test/classes" "$T/generated-sources/r" "$T/test-config/com/android/tools" "$T/assets"
res_args=() packages=()
for aar in "$T"/aar/*.aar; do
  dir="$T/aar-unpacked/$(basename "$aar" .aar)"
  src=$(realpath "$aar") && rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$src")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && src=$(realpath "$jar") && (cd "$T/classes" && jar xf "$src")
  done
  rm -rf "$T/classes/META-INF"
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$T/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go on the test class path.
for aar in "$T"/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] && continue
  src=$(realpath "$aar") tmp=$(mktemp -d) && (cd "$tmp" && jar xf "$src" classes.jar)
  (cd "$T/aar-test/classes" && jar xf "$tmp/classes.jar") && rm -rf "$tmp"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" --auto-add-overlay --extra-packages "$extra" -I "$FRAMEWORK" \
  -A "$T/assets" -F "$T/resources.ap_"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$(realpath "$T/resources.ap_")
android_merged_assets=$(realpath "$T/assets")
android_custom_package=com.gardera.android.app.tys
PROPS
