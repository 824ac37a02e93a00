#!/bin/bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that the
# dependency plugin copied into target/aar, puts their classes where javac sees them (test ones
# in target/test-libs, which surefire and exec:java add to the class path), and runs Debian's
# aapt to make R for the app, every library with resources, and telvofen.dcloud.io.basis, plus
# target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
for scope in compile test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-libs
  mkdir -p $dest
  [ -d $T/aar/$scope ] || continue
  for a in $(find $T/aar/$scope -name '*.aar'); do
    d=${a%.aar}
    if [ ! -d "$d" ]; then
      unzip -q -o "$a" -d "$d" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'res/*' 'assets/*' 2>/dev/null || [ $? = 11 ]
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d $dest -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
    done
  done
done
res=(); pkgs=telvofen.dcloud.io.basis
for d in $(find $T/aar/compile -name res -type d -prune | sort); do
  lib=$(dirname "$d")
  res+=(-S "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  pkgs="$pkgs:$pkg"
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_
# The first commit keeps its own com.prisanor.FeiNuoAgent.Manifest (the push permission); aapt's copy would clash.
rm -f $T/generated-sources/r/com/prisanor/FeiNuoAgent/Manifest.java
