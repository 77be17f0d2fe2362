#!/usr/bin/env bash
# Called by Maven (process-resources): puts the AARs' classes on the class paths, links the app's and
# the AARs' resources with aapt into target/resources.ap_, compiles R, and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar-res $t/gen

# classes.jar (and libs/*.jar) of each AAR: main ones into classes, test-only ones into test-classes
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aars/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -f $t/aars/main/$name.aar ] && continue
    [ -f $t/aar-res/$name.done ] && continue
    rm -rf $t/aar-res/$name && mkdir -p $t/aar-res/$name
    unzip -qo "$aar" -d $t/aar-res/$name
    for jar in $t/aar-res/$name/classes.jar $t/aar-res/$name/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
    done
    # aapt of Android 10 reads neither aapt2's short <id/> nor android:lStar (API 31)
    if [ -d $t/aar-res/$name/res ]; then
      find $t/aar-res/$name/res -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /android:lStar/d' {} +
    fi
    touch $t/aar-res/$name.done
  done
done

# one aapt run over the app's res and every main AAR's res; R for every package that uses it
res=(-S src/main/res)
pkgs=com.bellemex.re.view.make
for aar in $t/aars/main/*.aar; do
  d=$t/aar-res/$(basename "$aar" .aar)
  if [ -d $d/res ]; then res+=(-S $d/res); fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
done
rm -rf $t/gen && mkdir -p $t/gen
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -J $t/gen \
  --extra-packages "$pkgs" -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/gen -name R.java)

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zjcj.testone
PROPS
