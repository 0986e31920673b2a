#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build (run by exec-maven-plugin in generate-sources).
# usage: android-res.sh <basedir> <build dir> <app package> <extra packages, colon-separated>
# Needs Debian's packages aapt and android-framework-res (apt-get install -y aapt android-framework-res).
#  1. unpacks classes.jar (+ libs/*.jar) of every AAR that maven-dependency-plugin copied:
#     main AARs into target/classes, test-only AARs into target/test-classes;
#  2. extracts each main AAR's res/ and rewrites it for aapt v1 (tools/aapt1-sanitize.pl);
#  3. runs aapt: R.java for the app, for every library package that has resources (each with all the
#     resources, like AGP's transitive R classes) and for the extra packages (target/generated-sources/aapt),
#     and target/android/resources.ap_ (resources.arsc, compiled XML, assets);
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
set -euo pipefail
BASE=$1; T=$2; PKG=$3; EXTRA=${4:-}
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
A=$T/android; rm -rf "$A"; mkdir -p "$A/aar" "$T/classes" "$T/test-classes"
GEN=$T/generated-sources/aapt; rm -rf "$GEN"; mkdir -p "$GEN"

unpack_classes() { # <aar> <dest dir>
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -rf "$tmp" "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
}

RESDIRS=(); PKGS=()
for aar in "$T"/aar/main/*.aar; do
  [ -e "$aar" ] || continue
  n=$(basename "$aar" .aar); d=$A/aar/$n; mkdir -p "$d"
  unpack_classes "$aar" "$T/classes"
  unzip -q -o "$aar" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RESDIRS+=("$d/res")
  [ -s "$d/R.txt" ] && [ -n "$p" ] && PKGS+=("$p")
done
for aar in "$T"/aar/all/*.aar; do   # AARs of test scope only
  [ -e "$aar" ] || continue
  [ -e "$T/aar/main/$(basename "$aar")" ] || unpack_classes "$aar" "$T/test-classes"
done

# framework resources that aapt knows (API 29), to tell the sanitizer what is newer
aapt dump resources "$FW" | sed -n 's/.*spec resource 0x01[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$A/framework-res.txt"
perl "$BASE/tools/aapt1-sanitize.pl" "$A/framework-res.txt" "$A/compat-res" "${RESDIRS[@]}"
RES=(); for r in "${RESDIRS[@]}"; do RES+=(-S "$r"); done

[ -n "$EXTRA" ] && PKGS+=(${EXTRA//:/ })
EXTRA_PKGS=$(printf '%s\n' "${PKGS[@]}" | grep -v -x "$PKG" | sort -u | paste -sd: -)
ASSETS=(); if [ -d "$T/assets" ]; then ASSETS=(-A "$T/assets"); elif [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
APP_RES=(); [ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")

# app res first: the first -S wins; library res are overlays
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${APP_RES[@]}" -S "$A/compat-res" "${RES[@]}" "${ASSETS[@]}" \
  --custom-package "$PKG" --extra-packages "$EXTRA_PKGS" \
  -J "$GEN" -F "$A/resources.ap_" --output-text-symbols "$A"

cp "$BASE/src/main/AndroidManifest.xml" "$A/AndroidManifest.xml"
mkdir -p "$T/generated-test-resources/android/com/android/tools"
cat > "$T/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res.sh: ${#RESDIRS[@]} library res dirs, R classes for $(echo "$EXTRA_PKGS" | tr : '\n' | wc -l) extra packages -> $A/resources.ap_"
