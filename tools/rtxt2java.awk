# usage: awk -v pkg=<java package> -f rtxt2java.awk <library R.txt> <app R.txt>
# Writes R.java for a library package: the library's own symbols (from its R.txt, whose ids are
# placeholders) with the final values from the app's R.txt (aapt --output-text-symbols).
NR == FNR {
  want[$1 " " $2 " " $3] = 1
  # android:lStar is dropped for aapt (tools/android-resources.sh), so the app has no index for it: it takes
  # the index of the library's own lStar attribute, which the same code reads as the fallback
  if ($2 == "styleable" && $3 ~ /_android_lStar$/) { own = $3; sub(/_android_lStar$/, "_lStar", own); lstar[own] = $3 }
  next
}
($1 " " $2 " " $3) in want {
  type = $2
  if (!(type in seen)) { seen[type] = 1; order[++ntypes] = type }
  if ($1 == "int[]") {
    line = $0
    sub(/^[^{]*/, "", line)          # "{ 0x.., 0x.. }"
    body[type] = body[type] "    public static final int[] " $3 " = " line ";\n"
  } else {
    body[type] = body[type] "    public static final int " $3 " = " $4 ";\n"
    if ($3 in lstar) body[type] = body[type] "    public static final int " lstar[$3] " = " $4 ";\n"
  }
}
END {
  printf "/* Generated from R.txt by tools/rtxt2java.awk. */\npackage %s;\n\npublic final class R {\n  private R() {}\n", pkg
  for (i = 1; i <= ntypes; i++) {
    t = order[i]
    printf "  public static final class %s {\n    private %s() {}\n%s  }\n", t, t, body[t]
  }
  print "}"
}
