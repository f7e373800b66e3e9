#!/usr/bin/env bash
# Build step run by Maven (generate-sources): links the app's resources with those of the AAR libraries
# through Debian's aapt, writes the R classes (the app's and each library's that has resources) and the
# .ap_ that Robolectric loads, and puts the libraries' classes on the class path (target/classes).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ ! -f $T/aar.stamp ]; then
  for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p $T/aar/$name && unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d $T/aar/$name 2>/dev/null || true
    [ ! -f $T/aar/$name/classes.jar ] || unzip -qqo $T/aar/$name/classes.jar -d $T/classes -x "META-INF/*"
  done
  mkdir -p $T/aar/monitor && unzip -qo $T/aar-test/monitor.aar classes.jar -d $T/aar/monitor
  touch $T/aar.stamp
fi
# Kotlin finds the libraries' top-level functions (viewModelScope, findNavController, Koin's viewModel()…)
# through their module files, which the unzip above leaves out with the rest of META-INF
if [ ! -f $T/kotlin-modules.stamp ]; then
  for jar in $T/aar/*/classes.jar; do unzip -qqo "$jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; done
  touch $T/kotlin-modules.stamp
fi

# Library resources, with the three rewrites that Debian's aapt needs
rm -rf $T/libres && mkdir -p $T/libres $T/generated-sources/r
res_args=()
packages=()
for dir in $T/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" $T/libres/$name
  find $T/libres/$name -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  find $T/libres/$name -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res_args+=(-S $T/libres/$name)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F $T/app.ap_

# Where Robolectric finds the app's manifest and resources
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.normebex.eps
PROPS
