#!/usr/bin/env bash
# AAR を展開してクラスを target/classes (テスト用は target/test-classes) に置き、
# アプリと AAR のリソースを Debian の aapt でリンクする。
# 引数: $1 = target ディレクトリ, $2 = framework-res.apk
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
command -v aapt >/dev/null || { echo "aapt がありません (apt-get install aapt android-framework-res)"; exit 1; }

# AAR を展開し、classes.jar と libs/*.jar の中身を指定フォルダに置く
unpack() { # $1 = AAR フォルダ, $2 = 展開先, $3 = クラスの置き場所
    mkdir -p "$2" "$3"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$2/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then (cd "$3" && jar xf "$jar"); fi
        done
    done
}
unpack "$target/aar" "$target/aar-unpacked" "$target/classes"
unpack "$target/aar-test" "$target/aar-test-unpacked" "$target/test-classes"

# aapt v1 向けに aapt2 の <id name="x"/> を書き換え、AAR の res と R のパッケージを集める
res_args=()
packages=()
for dir in "$target"/aar-unpacked/*; do
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

out="$target/generated-sources/aapt"
rm -rf "$out" && mkdir -p "$out"
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" -J "$out" -F "$target/resources.ap_" "${extra[@]}"
# アプリの R は手書きの R.java を使う
rm -f "$out/net/dranelix/fastcall/R.java"

# Robolectric がリンク済みリソースを見つけるための設定
config="$target/generated-test-resources/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=net.dranelix.fastcall
PROPS
