#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/classes, or target/test-classes for the test
# AARs) and compiles the app's resources with every AAR's res through aapt, which writes R for the
# app and for each AAR's package, and the resource package that Robolectric reads.
set -euo pipefail
framework=$1
t=target
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/classes $t/test-classes $t/aar/x $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$t/test-classes
  [ -f "$t/aar/main/$name.aar" ] && dest=$t/classes
  mkdir -p $t/aar/x/$name
  unzip -qo "$aar" -d $t/aar/x/$name
  [ -f $t/aar/x/$name/classes.jar ] && unzip -qo $t/aar/x/$name/classes.jar '*.class' -d $dest
  if [ "$dest" = $t/classes ]; then
    [ -d $t/aar/x/$name/res ] && res+=(-S $t/aar/x/$name/res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/x/$name/AndroidManifest.xml | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
