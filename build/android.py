"""Build step run by Maven in generate-sources: unpacks the AARs that copy-dependencies placed under
target/aars, compiles the resources with Debian's aapt, checks the committed R.java ids against
aapt's resource table, and writes Robolectric's test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile

T = "target"
R_OUT = T + "/generated-sources/r"
COMMITTED_R = ("com/welmenix/kesha/R.java", "com/google/android/play/corecommon/R.java")


def unpack(aar, classes):
    out = os.path.join(T, "aar", os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [out + "/classes.jar"] + glob.glob(out + "/libs/*.jar"):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes)
    return out


def ids(source):
    found, kind = {}, None
    for line in source.splitlines():
        m = re.search(r"class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+) ?= ?(0x[0-9a-f]+|\d+);", line)
        if m:
            found[kind, m.group(1)] = int(m.group(2), 0)
    return found


def main():
    libs = [unpack(a, T + "/classes") for a in sorted(glob.glob(T + "/aars/[cp]*/*.aar"))]
    for a in glob.glob(T + "/aars/test/*.aar"):
        unpack(a, T + "/test-classes")
    packages = [re.search(r'package="([^"]+)"', open(lib + "/AndroidManifest.xml").read()).group(1)
                for lib in libs]
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
               "-I", "/usr/share/android-framework-res/framework-res.apk", "-S", "src/main/res"]
    for lib in libs:
        if os.path.isdir(lib + "/res"):
            command += ["-S", lib + "/res"]
    command += ["-J", R_OUT, "--extra-packages", ":".join(packages), "-F", T + "/resources.ap_"]
    subprocess.run(command, check=True)
    wrong = []
    for name in COMMITTED_R:
        built = ids(open(os.path.join(R_OUT, name)).read())
        for key, value in ids(open("src/main/java/" + name).read()).items():
            # aapt1 cannot pin anim ids (see README), so R.anim is left out of the check.
            if key[0] != "anim" and key in built and built[key] != value:
                wrong.append(f"{name} {key}: committed {value:#x}, aapt gives {built[key]:#x}")
        os.remove(os.path.join(R_OUT, name))
    if wrong:
        sys.exit("R.java ids differ from the resource table:\n" + "\n".join(wrong))
    os.makedirs(T + "/test-classes/com/android/tools", exist_ok=True)
    with open(T + "/test-classes/com/android/tools/test_config.properties", "w") as f:
        root = os.getcwd()
        f.write(f"android_merged_manifest={root}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={root}/{T}/resources.ap_\n"
                f"android_merged_assets={root}/src/main/assets\n"
                "android_custom_package=com.welmenix.kesha\n")


main()
