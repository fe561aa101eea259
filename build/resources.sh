#!/usr/bin/env bash
# Build step run by Maven at generate-sources (maven-antrun-plugin): unpacks the AARs that
# dependency:copy-dependencies put in target/aars, puts their classes on the class path,
# links the app's and the libraries' resources with aapt2 (pinned ids from src/main/stable-ids.txt)
# and writes R (and ButterKnife's R2) to target/generated-sources/r.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars; unpacked=$target/aar; flat=$target/flat; gen=$target/generated-sources/r
rm -rf "$unpacked" "$flat" "$gen"; mkdir -p "$unpacked" "$flat" "$gen" "$target/classes" "$target/test-classes"
packages="app:cn.jiguang.demo:org.opencv:com.belrero.trifohome.qinglian"
overlays=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir=$unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  # androidx.test (brought by Robolectric) belongs to the tests only
  case "$name" in androidx.test*) dest=$target/test-classes ;; *) dest=$target/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest" -x "META-INF/*" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    overlays+=(-R "$flat/$name.zip")
  fi
  [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && packages="$packages:$pkg"
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
aapt2 link -o "$target/resources.ap_" --manifest "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk --java "$gen" \
  --stable-ids "$base/src/main/stable-ids.txt" --auto-add-overlay \
  --extra-packages "$packages" "${overlays[@]}" -R "$flat/app.zip"
r=$gen/com/belrero/trifohome
sed 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"
# Robolectric reads its resources and manifest from this file on the test class path
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.belrero.trifohome
PROPS
