#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin in generate-sources).
#  1. puts the classes of every AAR dependency on Maven's class paths by unzipping
#     each AAR's classes.jar (and libs/*.jar) into target/classes (test-scoped AARs
#     into target/test-classes): both directories are on every class path Maven builds
#     (kotlinc, kapt, javac, surefire);
#  2. runs Debian's aapt (1, version 10) over the app's res/ and every AAR's res/ (after
#     rewriting the few aapt2-only forms AARs contain), writing R.java for the app
#     package, an R for each library package, and the packaged resources (resources.ap_)
#     that Robolectric loads in its default binary resource mode;
#  3. writes com/android/tools/test_config.properties onto the test class path, which
#     tells Robolectric where the manifest and the resources.ap_ are.
#  0. links the sources to compile into target/main-sources (see step 0 below);
# Usage: android-resources.sh BASEDIR BUILD_DIR FRAMEWORK_RES AAR_LIST
#   FRAMEWORK_RES: aapt's -I (an APK or jar holding the framework's resources.arsc)
#   AAR_LIST: output of `dependency:list -DoutputAbsoluteArtifactFilename=true`
# Needs: bash, sed, grep, find, xargs, the JDK's jar, aapt (build/install-tools.sh).
set -euo pipefail
base=$1 out=$2 framework=$3 list=$4
manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/r
work=$out/android
classes=$out/classes
testclasses=$out/test-classes
# target/classes is on kapt's class path here (see pom.xml): start it afresh each build,
# or Hilt would find last build's classes there and skip generating its components
rm -rf "$gen" "$work" "$classes" "$testclasses"
mkdir -p "$gen" "$work/aar" "$classes" "$testclasses/com/android/tools"

# 0. the compiled sources: src/main/java and stubs/ linked into target/main-sources
srcs=$out/main-sources
rm -rf "$srcs"
for root in "$base/src/main/java" "$base/stubs"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | while IFS= read -r f; do
    f=${f#./} d=$(dirname "${f#./}")
    mkdir -p "$srcs/$d"
    ln -s "$root/$f" "$srcs/$f"
  done
done

[ -f "$framework" ] || { echo "missing $framework (apt-get install android-framework-res)" >&2; exit 1; }
command -v aapt >/dev/null || { echo "missing aapt (apt-get install aapt)" >&2; exit 1; }

res_args=(-S "$base/src/main/res")
packages=()
declare -A seen_modules=()
# dependency:list keeps Maven's resolution order (direct dependencies first), which
# is also the resource priority order (earlier -S wins over later ones).
while IFS= read -r line; do
  line=${line%% -- *}                        # drop " -- module x" suffixes
  IFS=: read -r -a f <<<"$(echo "$line" | sed 's/^ *//')"
  [ "${#f[@]}" -ge 6 ] && [ "${f[2]}" = aar ] || continue
  path=${f[${#f[@]}-1]} scope=${f[${#f[@]}-2]}
  dir=$work/aar/${f[0]}_${f[1]}
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$path")
  dest=$classes
  [ "$scope" = test ] && dest=$testclasses
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    # Kotlin finds top-level functions through META-INF/*.kotlin_module: two AARs
    # with the same module file name would hide each other's, so refuse that.
    for m in $(jar tf "$j" | grep '^META-INF/.*\.kotlin_module$' || true); do
      if [ -n "${seen_modules[$m]:-}" ]; then echo "kotlin_module clash: $m in $j and ${seen_modules[$m]}" >&2; exit 1; fi
      seen_modules[$m]=$j
    done
    (cd "$dest" && jar xf "$j")
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ "$scope" = test ] && continue
  if [ -d "$dir/res" ]; then
    # aapt 1 reads what aapt2 wrote into AARs, but for two forms:
    #  <id name="x"/>  -> <item type="id" name="x"/>
    #  a format= on a framework attribute (<attr format="float" name="android:alpha"/>)
    #  is taken as a second definition -> drop the format
    #  a <dimen> holding a fraction (30%) -> <item type="dimen" format="fraction">
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    #  aapt2 lets a layout name an id (@id/x) before the @+id/x that makes it -> @+id/x
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done < "$list"

# aapt2's <macro name="m">value</macro> (Material 1.6+): aapt 1 has no such resource type,
# so write each value in where @macro/m is used, and drop the definitions.
macro_sed=$work/macros.sed
{ grep -h -o '<macro name="[^"]*">[^<]*</macro>' "$work"/aar/*/res/values*/*.xml || true; } |
  sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#\1\t\2#' |
  while IFS=$'\t' read -r name value; do
    value=${value//\\/\\\\}; value=${value//&/\\&}; value=${value//|/\\|}
    printf 's|@macro/%s([<"])|%s\\1|g\n' "$name" "$value"
  done > "$macro_sed"
if [ -s "$macro_sed" ]; then
  for dir in "$work"/aar/*/res; do
    for pass in 1 2 3; do   # a macro may name another macro
      { grep -rl '@macro/' "$dir" || true; } | xargs -r sed -i -E -f "$macro_sed"
    done
    find "$dir" -path '*/values*' -name '*.xml' -exec sed -i -E '/<macro name=/d' {} +
  done
fi

aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" -I "$framework" \
  -J "$gen" -F "$work/resources.ap_"

# R for the library packages: aapt's --extra-packages would write the whole table once
# per package (~2 MB of Java each); instead each library's R.<type> extends the app's,
# which the JVM's field resolution follows for the libraries' getstatic R$<type>.<name>.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
app_r=$gen/${app_pkg//.//}/R.java
sed -i 's/^    public static final class /    public static class /' "$app_r"
types=$(sed -n 's/^    public static class \([a-z_]*\) .*/\1/p' "$app_r")
declare -A done_pkgs=([$app_pkg]=1)
for pkg in "${packages[@]}"; do
  [ -n "${done_pkgs[$pkg]:-}" ] && continue
  done_pkgs[$pkg]=1
  mkdir -p "$gen/${pkg//.//}"
  { echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $app_pkg.R.$t {}"; done
    echo "}"; } > "$gen/${pkg//.//}/R.java"
done
cat > "$testclasses/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$work/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-resources: R for $app_pkg and ${#done_pkgs[@]} library packages; $work/resources.ap_"
