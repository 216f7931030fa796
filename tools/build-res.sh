#!/usr/bin/env bash
# Resource step of the Maven build (exec-maven-plugin at generate-sources).
#   build-res.sh <basedir> <builddir> <package-id e.g. 0x31> <extra-packages a:b:c>
# In:  src/main/AndroidManifest.xml, src/main/res, src/main/assets, AAR files in <builddir>/aar-files/{main,test}/
#      (maven-dependency-plugin copy-dependencies, includeTypes=aar, prependGroupId=true)
# Out: <builddir>/generated-sources/r/**/R.java (a source root), <builddir>/res.ap_ (the resource APK Robolectric loads),
#      AAR classes.jar + libs/*.jar unzipped into <builddir>/classes, test AARs into <builddir>/test-classes
set -euo pipefail
BASE=$1; OUT=$2; PKGID=$3; EXTRA=${4:-}
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$OUT/generated-sources/r
APK=$OUT/res.ap_
rm -rf "$GEN" "$OUT/aapt2"; mkdir -p "$GEN" "$OUT/classes" "$OUT/test-classes" "$OUT/aapt2"
LIB_RES=(); LIB_PKGS=(); ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS+=(-A "$BASE/src/main/assets")
shopt -s nullglob
rm -rf "$OUT/aar" "$OUT/aar-test"; mkdir -p "$OUT/aar" "$OUT/aar-test"
for f in "$OUT"/aar-files/main/*.aar; do unzip -qo "$f" -d "$OUT/aar/$(basename "$f" .aar)"; done
for f in "$OUT"/aar-files/test/*.aar; do unzip -qo "$f" -d "$OUT/aar-test/$(basename "$f" .aar)"; done
for d in "$OUT"/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do unzip -qo "$j" -d "$OUT/classes" -x 'META-INF/MANIFEST.MF' 2>&1 | { grep -v 'excluded filename not matched' || true; }; done
  [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ] && LIB_RES+=("${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$p" ] && LIB_PKGS+=("$p")
  [ -d "$d"assets ] && [ -n "$(ls -A "$d"assets)" ] && ASSETS+=(-A "${d}assets")
done
for d in "$OUT"/aar-test/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do unzip -qo "$j" -d "$OUT/test-classes" -x 'META-INF/MANIFEST.MF' 2>&1 | { grep -v 'excluded filename not matched' || true; }; done
done
ALL_EXTRA=$(IFS=:; echo "${EXTRA:+$EXTRA:}${LIB_PKGS[*]:-}"); ALL_EXTRA=${ALL_EXTRA%:}
ov=(); i=0
for r in "${LIB_RES[@]}"; do i=$((i+1)); aapt2 compile --dir "$r" -o "$OUT/aapt2/lib$i.zip"; ov+=(-R "$OUT/aapt2/lib$i.zip"); done
aapt2 compile --dir "$BASE/src/main/res" -o "$OUT/aapt2/app.zip"
# later -R overlays win: libraries first, the app last
aapt2 link -o "$APK" --manifest "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
     --package-id "$PKGID" --allow-reserved-package-id --auto-add-overlay --no-version-vectors \
     --java "$GEN" "${ASSETS[@]}" ${ALL_EXTRA:+--extra-packages "$ALL_EXTRA"} "${ov[@]}" -R "$OUT/aapt2/app.zip"
