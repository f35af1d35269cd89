# Unpacks android-libs.txt into target/classes and links all resources into R and the table Robolectric reads.
set -e
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/classes $T/libs $T/generated-sources/r $T/test-classes/com/android/tools
R=; P=
while IFS=: read g a v t; do
  f=$HOME/.m2/repository/$(echo $g | tr . /)/$a/$v/$a-$v.$t
  [ -f $f ] || mvn -q dependency:get -Dartifact=$g:$a:$v:$t -Dtransitive=false
  d=$T/libs/$a
  if [ $t = jar ]; then unzip -qo $f -x 'META-INF/*' -d $T/classes; continue; fi
  rm -rf $d; unzip -qo $f -d $d
  unzip -qo $d/classes.jar -x 'META-INF/*' -d $T/classes
  if [ -d $d/res ]; then
    aapt2 compile --dir $d/res -o $d/res.zip
    R="$R -R $d/res.zip"; P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  fi
done < android-libs.txt
aapt2 compile --dir src/main/res -o $T/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --extra-packages ${P#:} $R -R $T/app.zip --java $T/generated-sources/r -o $T/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.evvavex.fast.filetransfer\n' \
  $T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
