#!/usr/bin/env python3
"""Rewrites the compiler's <excludes> in pom.xml: compiles every source (src/main/java, stubs/, R from
src/main/res) with javac, leaves out each file with an error, and repeats until the rest compiles.
Run `mvn -q compile` once first (it unpacks the AARs and writes target/aar-packages.txt)."""
import os, re, subprocess, tempfile, glob

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
target = "target"
if not os.path.exists(f"{target}/cp.txt"):
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", f"-Dmdep.outputFile={target}/cp.txt"], check=True)
tmp = tempfile.mkdtemp()
os.makedirs(f"{tmp}/r")
res = sum([["-S", d] for d in sorted(glob.glob(f"{target}/aar-res/*/"))], [])
subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", *res,
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", f"{tmp}/r",
                "--extra-packages", open(f"{target}/aar-packages.txt").read().strip()], check=True)
roots = ["src/main/java", "stubs", f"{tmp}/r"]
files = set()
for r in roots:
    for d, _, fs in os.walk(r):
        files.update(os.path.join(d, f) for f in fs if f.endswith(".java"))
cp = f"{target}/aar-classes:" + open(f"{target}/cp.txt").read().strip()
excluded = set()
while True:
    with open(f"{tmp}/files", "w") as f:
        f.write("\n".join(sorted(files - excluded)))
    out = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "100000", "-proc:none", "-d", f"{tmp}/classes",
                          "-cp", cp, f"@{tmp}/files"], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True).stdout
    bad = set(m.group(1) for m in re.finditer(r"^(\S+\.java):\d+: error", out, re.M))
    bad -= excluded
    print(f"round: {len(bad)} more files with errors")
    if not bad:
        break
    excluded |= bad
rel = []
for f in sorted(excluded):
    for r in roots[:2]:
        if f.startswith(r + "/"):
            rel.append(f[len(r) + 1:])
pom = open("pom.xml").read()
lines = "".join(f"            <exclude>{p.replace('$', '?')}</exclude>\n" for p in rel)  # Maven reads $ in a pattern as its own
pom = re.sub(r"(<!-- EXCLUDES:[^\n]*\n)(?:\s*<exclude>[^<]*</exclude>\n)*", lambda m: m.group(1) + lines, pom)
open("pom.xml", "w").write(pom)
print(f"{len(rel)} files excluded")
