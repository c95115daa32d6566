# Makes R (constant ids) for the app, for com.lorvotix.boilerplate and for each library package, and the
# resource apk and test_config.properties that Robolectric reads.
set -e
libs=../libs/target/aar
out=target/generated-sources/r
mkdir -p $out target/test-classes/com/android/tools target/assets
args=(); pk=(com.lorvotix.boilerplate)
# The androidx modules that play-services pulls in repeat the support libraries' resources under the same
# names, with other formats: only their R classes are made, from the support libraries' resources.
for d in $libs/*; do
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] || continue
  pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  case $(basename $d) in androidx.*) ;; *) args+=(-S $d/res) ;; esac
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $out --extra-packages "$extra" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_merged_assets=$PWD/target/assets
android_resource_apk=$PWD/target/resources.ap_
P
