#!/usr/bin/env bash
# Maven puts no AAR on a class path and has no aapt: this unpacks each AAR that
# maven-dependency-plugin copied (target/aar/main, target/aar/test), puts its classes on the class
# path, and packages the app's manifest, res and assets with the libraries' res for Robolectric.
set -euo pipefail
target=$1
res=() packages=()
for scope in main test; do
    classes=$target/classes
    [ $scope = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aar/$scope/*/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        [ -d "$dir/res" ] || continue
        # Debian's aapt 1 reads neither <id name="x"/> nor the attr android:lStar (API 31).
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' -e 's|<attr name="android:lStar"/>||g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
done
gen=$target/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_" -J "$gen"
# The app's own R is the first commit's R.java; the libraries' R classes are compiled here.
rm "$gen/com/elrebex/sillysollys/R.java"
javac -nowarn -d "$target/classes" $(find "$gen" -name R.java)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.elrebex.sillysollys
PROPERTIES
