#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that Maven copied into
# target/aars (classes into target/classes, test AARs apart), makes R for the app and for
# every AAR package with resources through Debian's aapt, and writes Robolectric's
# test_config.properties so that tests load the app's binary resources.
set -euo pipefail
target=$1
root=$(pwd)
ex=$target/aar-extracted
classes=$target/classes
gen=$target/generated-sources/r
testaars=$target/test-aars/classes
mkdir -p "$ex" "$classes" "$gen" "$testaars" "$target/test-classes/com/android/tools"
res_args=()
pkgs=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    d=$ex/$name
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
    fi
    case $name in
        monitor-*|core-1*|runner-*|junit-1*|ext-*) dest=$testaars; test_only=1 ;;
        *) dest=$classes; test_only=0 ;;
    esac
    if [ -f "$d/classes.jar" ]; then
        unzip -qo "$d/classes.jar" -d "$dest" -x 'META-INF/*'
    fi
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'
    done
    [ "$test_only" = 1 ] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.teldanex.flower
PROPS
