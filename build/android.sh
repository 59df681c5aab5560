#!/usr/bin/env bash
# Android steps of the Maven build (called by pom.xml through exec-maven-plugin).
#   resources: unpacks the AARs, runs aapt (R classes for the app and every library, and the
#              resource APK that Robolectric reads)
#   compile:   compiles Kotlin (with the synthetic-view plugin) and then Java into target/classes
set -euo pipefail
cd "$(dirname "$0")/.."
T=${T:-target}
APP_PACKAGE=com.vna.ventonet
EXCLUDES=${EXCLUDES:-build/excludes.txt}   # source files that do not compile yet, one path a line

resources() {
  command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] || {
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null; }
  rm -rf $T/aar $T/android $T/generated-sources/r
  mkdir -p $T/aar $T/android $T/generated-sources/r $T/classes $T/test-classes
  local res_args=() packages=()
  for kind in aars test-aars; do
    local dest=$T/classes; [ $kind = test-aars ] && dest=$T/test-classes
    for aar in $T/$kind/*.aar; do
      [ -e "$aar" ] || continue
      local d=$T/aar/$(basename "$aar" .aar)
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $dest -x "META-INF/*" >/dev/null 2>&1 || true
      done
      [ $kind = test-aars ] && continue
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 cannot read three forms that these AARs use: rewrite a copy
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
          -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$d/res")
      fi
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    done
  done
  packages+=(com.pro.vento.vento)
  local extra; extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/android/resources.ap_
  cp src/main/AndroidManifest.xml $T/android/AndroidManifest.xml
  rm -rf $T/android/assets && cp -r src/main/assets $T/android/assets
}

sources() {  # every source file of the app and of stubs/, less the exclude list
  find src/main/java stubs $T/generated-sources/r -name "*.$1" | sort |
    grep -vxF -f <(grep -v '^#' $EXCLUDES | sed '/^$/d'; echo /nothing/) || true
}

compile() {
  local cp; cp="$T/classes:$(cat $T/compile-classpath.txt)"
  local K=$T/kotlinc
  local kcp; kcp=$(ls $K/*.jar | grep -v kotlin-android-extensions | tr '\n' ':')
  local res; res="$(pwd)/src/main/res"
  sources kt > $T/kotlin-sources.txt
  sources java > $T/java-sources.txt
  # Kotlin is compiled again only when a Kotlin source or a resource changed since the last run
  if [ -s $T/kotlin-sources.txt ] && { [ ! -f $T/kotlin-classes.stamp ] ||
      [ -n "$(find src/main/java src/main/res build/excludes.txt -newer $T/kotlin-classes.stamp -print -quit)" ]; }; then
    rm -rf $T/kotlin-classes $T/kotlin-classes.stamp && mkdir -p $T/kotlin-classes
    java -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
      -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn -jvm-target 1.8 -nowarn -d $T/kotlin-classes -classpath "$cp" \
      -Xplugin=$(ls $K/kotlin-android-extensions-*.jar) \
      -P "plugin:org.jetbrains.kotlin.android:variant=main;$res,plugin:org.jetbrains.kotlin.android:package=$APP_PACKAGE,plugin:org.jetbrains.kotlin.android:experimental=true,plugin:org.jetbrains.kotlin.android:defaultCacheImplementation=hashMap,plugin:org.jetbrains.kotlin.android:features=views" \
      $(cat $T/kotlin-sources.txt $T/java-sources.txt)
    touch $T/kotlin-classes.stamp
  fi
  cp -r $T/kotlin-classes/. $T/classes/
  javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -Xlint:-options -d $T/classes \
    -cp "$cp" @$T/java-sources.txt
}

"$@"
