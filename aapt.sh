#!/usr/bin/env bash
# Packages res/, assets and the manifest with aapt for Robolectric (the build runs this before it
# compiles), and fails when aapt fails or gives a resource another id than R.java gives it.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aapt
rm -rf "$out"
mkdir -p "$out/r" target/test-classes/com/android/tools
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" -J "$out/r" 2>&1 | tee "$out/aapt.log"
if grep -qi error "$out/aapt.log"; then exit 1; fi
ids() { awk '/final class/ { c = $5 } /final int / { print c "." $5 }' "$1" | sort; }
given=$(ids "$out/r/R.java")
wrong=$(comm -23 <(echo "$given") <(ids src/main/java/imob/supersant/R.java))
if [ -n "$wrong" ]; then echo "aapt gave ids that R.java does not: $wrong"; exit 1; fi
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=imob.supersant
PROPS
