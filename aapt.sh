#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the aars that the dependency plugin copied to
# target/aars, puts their classes on the class path (target/classes; the test-only aars' in
# target/test-aars, target/test-classes), makes R and
# target/resources.ap_ with Debian's aapt from the app's resources and theirs, and points
# Robolectric at that apk.
set -e
t=target
rm -rf $t/aar $t/ids $t/generated-sources/r
mkdir -p $t/aar $t/ids/values $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=""
packages=""
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        # 11: the jar holds nothing outside META-INF
        if [ -f "$jar" ]; then unzip -qqo "$jar" -x 'META-INF/*' -d $t/classes || [ $? -eq 11 ]; fi
    done
    if [ -d "$d/res" ]; then
        # aapt 1 reads neither <id name=…/> nor a format on an android: attribute
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        res="$res -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
for aar in $t/test-aars/*.aar; do
    unzip -qqo "$aar" classes.jar -d $t/test-aars/classes
    unzip -qqo $t/test-aars/classes/classes.jar -x 'META-INF/*' -d $t/test-classes
done
# Ids that a layout uses before the file that declares them: declared once more, up front.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res $t/aar/*/res | sort -u |
        sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > $t/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res $res -S $t/ids --extra-packages "${packages#:}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
echo "android_resource_apk=$(pwd)/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
