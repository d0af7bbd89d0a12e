#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources):
#   sh tools/android-res.sh <basedir> <build dir> <framework-res.apk> <javac> <release>
# Needs: aapt (Debian package aapt), unzip.
# In:  <build>/aar/main-aars.txt, <build>/aar/all-aars.txt  (written by dependency:build-classpath)
# Out: <build>/aar/<name>/...                 each AAR unpacked
#      <build>/generated-sources/aapt/**/R.java  R of the app and of every library that has
#                                             resources; compiled here into <build>/classes, once per aapt run
#      <build>/resources.ap_                  compiled resources + assets, for Robolectric
#      <build>/classes, <build>/test-classes  AAR classes.jar (+ libs/*.jar) unpacked there
#      <build>/R.txt, <build>/aapt-command.txt
# After changing AAR versions run `mvn clean` (old classes would stay in target/classes).
set -eu
BASE=$1; BUILD=$2; FRAMEWORK=$3; JAVAC=$4; RELEASE=$5
AAR=$BUILD/aar
GEN=$BUILD/generated-sources/aapt
MANIFEST=$BASE/src/main/AndroidManifest.xml

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }   # build-classpath writes a:b:c
# folder name for an AAR: <last group segment>_<artifactId>-<version>, e.g. appcompat_appcompat-1.1.0
name() { echo "$(basename "$(dirname "$(dirname "$(dirname "$1")")")")_$(basename "$1" .aar)"; }

mkdir -p "$AAR" "$GEN" "$BUILD/classes" "$BUILD/test-classes"

# 1. unpack every AAR once (re-unpack when the .aar is newer than the folder stamp)
for f in $(aars "$AAR/all-aars.txt"); do
  d=$AAR/$(name "$f")
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; touch "$d/.unpacked"
  fi
done

# 2. AAR classes onto the class path: main AARs -> classes, test-only AARs -> test-classes
for f in $(aars "$AAR/all-aars.txt"); do
  d=$AAR/$(name "$f")
  if grep -q "/$(basename "$f")" "$AAR/main-aars.txt"; then out=$BUILD/classes; else out=$BUILD/test-classes; fi
  if [ ! -f "$d/.classes-done" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    touch "$d/.classes-done"
  fi
done

# 3. aapt: app res first (highest priority), then the AARs in Maven's order (dependents before
#    their dependencies).  --extra-packages: one more R.java per library that has resources.
set -- -S "$BASE/src/main/res"
extra=""
for f in $(aars "$AAR/main-aars.txt"); do
  d=$AAR/$(name "$f")
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    extra="$extra${extra:+:}$pkg"
  fi
done
[ -d "$BASE/src/main/assets" ] && set -- "$@" -A "$BASE/src/main/assets"
for f in $(aars "$AAR/main-aars.txt"); do                    # library assets, if any
  d=$AAR/$(name "$f"); [ -d "$d/assets" ] && set -- "$@" -A "$d/assets"
done

# skip aapt when nothing changed since the last run
stamp=$BUILD/resources.ap_
if [ -f "$stamp" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/assets" "$MANIFEST" "$AAR/main-aars.txt" \
        -newer "$stamp" 2>/dev/null | head -n1)" ]; then
  exit 0
fi

rm -rf "$GEN"; mkdir -p "$GEN"
set -- aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  "$@" \
  -J "$GEN" --extra-packages "$extra" \
  --output-text-symbols "$BUILD" \
  -F "$BUILD/resources.ap_"
echo "$@" > "$BUILD/aapt-command.txt"          # the exact command, for the record
"$@"

# 4. the R.java files (the app's and about 1.2 MB each for the libraries) change only with the
#    resources: compile them now, once per aapt run. The app's R is not a Maven source root, because
#    the first commit's own copy (src/main/java/.../R.java, out of the build) has the same path.
find "$GEN" -name R.java > "$BUILD/r-sources.txt"
"$JAVAC" --release "$RELEASE" -nowarn -implicit:none -proc:none -d "$BUILD/classes" @"$BUILD/r-sources.txt"
exit 0
