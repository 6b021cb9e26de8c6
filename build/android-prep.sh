#!/usr/bin/env bash
# Android resource/AAR step of the Maven build (run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied every AAR of the dependency
# set to target/aar/main/*.aar (compile+runtime scope) and target/aar/test/*.aar (test)).
#  0. unzips each AAR into target/aar/<scope>/<groupId>.<artifactId>-<version>/;
#  1. puts each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it
#     into target/classes (main AARs) or target/test-classes (test-only AARs);
#  2. runs aapt v1: R.java for the app and for every library package, plus the
#     resource apk that Robolectric (binary resources) loads.
# Usage: android-prep.sh <project.basedir> <project.build.directory>
set -euo pipefail
BASE=$1 OUT=$2
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prep: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# copy-dependencies never deletes: after a version change the old .aar is still there
for scope in main test; do
  dup=$(ls "$OUT/aar/$scope" 2>/dev/null | grep '\.aar$' | sed -E 's/-[0-9][^-]*(-[a-z0-9]+)?\.aar$//' | sort | uniq -d)
  if [ -n "$dup" ]; then
    echo "android-prep: two versions of $dup in target/aar/$scope: run 'mvn clean'" >&2; exit 1
  fi
done

# 0. explode the AARs (again only when the .aar is newer than its folder)
for f in "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # aapt v1 predates the <id name="x"/> shorthand that newer AARs use
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    fi
  fi
done

# 1. AAR classes -> class path (skipped when nothing changed since last time)
stamp=$OUT/aar/.classes-unpacked
if [ ! -f "$stamp" ] || [ -n "$(find "$OUT/aar" -name classes.jar -newer "$stamp" | head -1)" ] \
   || [ ! -d "$OUT/classes/androidx" ]; then
  for scope in main test; do
    dest=$OUT/classes; [ $scope = test ] && dest=$OUT/test-classes
    mkdir -p "$dest"
    for d in "$OUT"/aar/$scope/*/; do
      for j in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$dest"
      done
    done
  done
  touch "$stamp"
fi

# 2. aapt: app res first (wins), then each AAR's res as an overlay; one R per package.
res=(-S "$BASE/src/main/res")
pkgs=()
for d in "$OUT"/aar/main/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

gen=$OUT/generated-sources/r
mkdir -p "$gen" "$OUT/aapt"
# stand-in "android" package with API 30+ attrs that API-29 framework-res lacks
aapt package -f -x -M "$BASE/build/framework-supplement/AndroidManifest.xml" \
  -S "$BASE/build/framework-supplement/res" -F "$OUT/aapt/framework-supplement.apk"
# aapt warns (ResourceType W ...) about the two "android" packages' entry counts: harmless
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$FW" -I "$OUT/aapt/framework-supplement.apk" \
  --min-sdk-version 21 --target-sdk-version 33 \
  --extra-packages "$extra" \
  -J "$gen" -F "$OUT/aapt/resources.ap_" \
  2> >(grep -v '^ResourceType W' >&2)
echo "android-prep: R for $(echo "$extra" | tr ':' '\n' | wc -l) library packages + app; $(( ${#res[@]} / 2 )) res dirs"
