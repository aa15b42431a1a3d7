#!/usr/bin/env bash
# The Android part of the build, run by the pom in generate-sources (usage: build.sh main|all):
#  1. unzips each AAR that maven-dependency-plugin copied to target/aar/{main,test} and puts its classes.jar
#     and libs/*.jar onto the class path (target/classes, target/test-classes);
#  2. patches a copy of each AAR's res for aapt v1 and runs aapt over the app's res and the AARs' res:
#     R.java for the app, its former module packages and each AAR package, and the resource table;
#  3. writes the config through which Robolectric finds the manifest and resources;
#  4. links the sources in the build into target/src-build for Kotlin (the pom's exclude lists name the others).
set -euo pipefail; [ -n "${BUILD_DEBUG:-}" ] && set -x
mode=${1:-main}
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Own packages whose R the code imports (besides com.dravator.map, the manifest's package)
OWN_R_PACKAGES="com.alvelin.core com.alvelin.library_yform com.dravator.citypicker com.dravator.library_camera com.renlaria.widget.tinted"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. AARs
unpack() { # scope, class output dir
  local scope=$1 out=$2 aar name dir
  mkdir -p "$out" "$t/aar-x"
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$t/aar-x/$name
    [ "$scope" = test ] && [ -f "$t/aar/main/$name.aar" ] && continue
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ ! -f "$out/.aar-$name" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
      done
      rm -f "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
      [ "$scope" = main ] && [ -d "$dir/res" ] && patch_res "$dir/res"
      touch "$dir/.done" "$out/.aar-$name"
    fi
  done
}

# AAR res is written for aapt2; aapt v1 needs these rewrites (on the unzipped copy only)
patch_res() {
  local res=$1
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)">[^<]*</id>#<item type="id" name="\1"/>#g'
  # drop format on android: attrs inside declare-styleable
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
    's{(<declare-styleable\b.*?</declare-styleable>)}{ my $s=$1; $s =~ s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $s =~ s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g; $s }gse'
  # forward @id references in layouts
  find "$res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  # percent dimens -> fraction items; inline macros
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e \
    's{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item name="$1" type="fraction">$2</item>}g;
       my %m; while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1}=$2 }
       s{<macro name="[^"]+">[^<]*</macro>\s*}{}g; for my $k (keys %m) { s{\@macro/\Q$k\E\b}{$m{$k}}g }'
  # inline <aapt:attr> drawables: aapt v1 reads them as files of their own
  { grep -rl 'aapt:attr' "$res" 2>/dev/null || true; } | xargs -r python3 "$root/build-tools/flatten_aapt_attr.py"
}

unpack main "$t/classes"
unpack test "$t/test-classes"
# SmartRefreshLayout's AARs are built against the support library: point them at AndroidX (Jetifier's job)
[ -d "$t/classes/com/scwang" ] && python3 "$root/build-tools/jetify_classes.py" "$t/classes/com/scwang"

# 2. aapt
gen=$t/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$t/android"
res_args=(-S "$root/src/main/res")
[ -d "$root/stubs/res" ] && res_args+=(-S "$root/stubs/res")
extra=$OWN_R_PACKAGES
for dir in "$t"/aar-x/*/; do
  [ -f "$dir/.done" ] || continue
  [ -f "$t/aar/main/$(basename "$dir").aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "${dir%/}/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra $pkg"
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors --no-crunch \
  -M "$root/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${res_args[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$(echo $extra | tr ' ' ':')" -F "$t/android/resources.ap_"
# com/talvetor/download/R.java is in the tree with fixed ids: it is the one R of that package
rm -f "$gen/com/talvetor/download/R.java"

# 3. Robolectric's view of the app
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/android/resources.ap_
android_custom_package=com.dravator.map
EOF

# 4. The source root of the build (the pom's sourceDirectory): src/main/java less the pom's excludes, as a tree
#    of links, so that Kotlin, which compiles its .kt files and reads its .java files, sees what javac sees.
#    With -Pall: every Java file, the Kotlin files in the build, and the other Kotlin files apart; the core's new
#    classes staged in src/main/pending/java with them.
excludes() { # the exclude patterns in a section of the pom, as regexes over paths under src/main/java
  sed -n "/$1/,/<\/excludes>/p" "$root/pom.xml" | sed -n 's#.*<exclude>\(.*\)</exclude>.*#\1#p' |
    sed -e 's#[.]#\\.#g' -e 's#\*\*#.@#g' -e 's#\*#[^/]*#g' -e 's#@#*#g' -e 's#^#^#' -e 's#$#$#'
}
regex() { sed 's#^\./##; s#[.]#\\.#g; s#^#^#; s#$#$#'; }
link_tree() { # out dir, exclude regexes file, regex of further paths to leave out
  rm -rf "$1"; mkdir -p "$1"; cp -as "$root/src/main/java/." "$1"
  (cd "$1" && find . -type l | sed 's#^\./##' | { grep -Ef "$2" -e "$3" || true; } | xargs -r rm -f)
}
excludes 'Third-party copies' > "$t/excl-permanent"
{ cat "$t/excl-permanent"; excludes 'id>pending<'; } > "$t/excl-main"
if [ "$mode" = all ]; then
  link_tree "$t/src-all-java" "$t/excl-permanent" '[.]kt$'
  link_tree "$t/src-build-kt" "$t/excl-main" '[.]java$'
  { cat "$t/excl-permanent"; (cd "$t/src-build-kt" && find . -type l | regex); } > "$t/excl-ready-kt"
  link_tree "$t/src-pending-kt" "$t/excl-ready-kt" '[.]java$'
  # new classes of the core, staged in src/main/pending/java until the core enters the build as a whole
  staged=$root/src/main/pending/java
  [ -d "$staged" ] && (cd "$staged" && find . -type f | sed 's#^\./##') | while read -r f; do
    case $f in *.kt) out=$t/src-pending-kt ;; *) out=$t/src-all-java ;; esac
    mkdir -p "$out/${f%/*}"; ln -sf "$staged/$f" "$out/$f"
  done
else
  link_tree "$t/src-build" "$t/excl-main" '^$'
fi
exit 0
