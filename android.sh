#!/bin/sh
# Run by Maven before compiling: unpacks the AARs it copied to target/aar, puts their classes into
# target/classes (so on the compile and test class path) and links every resource with Debian's
# aapt2 into target/app.apk, writing R for the app and each library package into target/r.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar-res $t/classes $t/r
res= pkgs=
for a in $t/aar/*.aar; do
    d=$t/aar-res/$(basename $a .aar)
    rm -rf $d && unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        [ ! -f $j ] || unzip -qo $j -d $t/classes
    done
    if [ -n "$(ls $d/res 2>/dev/null)" ]; then
        aapt2 compile --dir $d/res -o $d.zip
        res="$res -R $d.zip"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
        # The first commit holds androidx.cardview's R: its ids are kept below instead.
        [ $p = androidx.cardview ] || pkgs=$pkgs:$p
    fi
done
awk '/ class /{c=$5} / final int [A-Za-z_]+ = [0-9]+;/ && c != "styleable" {
    n=$5; if (c == "style") gsub("_", ".", n)
    printf "com.dalmevio.picsewscreenshot:%s/%s = 0x%x\n", c, n, $7 }' \
    src/main/java/androidx/cardview/R.java > $t/stable-ids.txt
aapt2 compile --dir src/main/res -o $t/app-res.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay $res -R $t/app-res.zip -A src/main/assets --stable-ids $t/stable-ids.txt \
    --java $t/r --extra-packages ${pkgs#:} -o $t/app.apk
