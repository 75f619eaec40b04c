# Run by the pom on each AAR: puts its classes in target/classes; aapt makes R and Robolectric's resource APK.
set -e
res= packages=
for aar in "$@"; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p target/gen target/classes/com/android/tools
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    -J target/gen -F target/r.apk --extra-packages "${packages#:}"
javac -nowarn -d target/classes $(find target/gen -name R.java)
echo "android_resource_apk=$PWD/target/r.apk" > target/classes/com/android/tools/test_config.properties
