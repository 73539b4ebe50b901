#!/usr/bin/env python3
"""Does the part of an Android build that Maven has no plugin for, run by maven-antrun in generate-sources.

1. Unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes).
2. Copies each AAR's res/ into target/aar-res, rewritten into the form that aapt v1 reads.
3. Runs aapt over src/main/res and the AARs' res: R.java for the app, for every library package and for every
   other package that the code imports R from, plus target/resources.ap_ for Robolectric.
4. Writes the ViewBinding classes that the code names (see write_bindings), as Android's view binding would.
5. Writes com/android/tools/test_config.properties, through which Robolectric finds the manifest and resources.
Usage: prepare-android.py <target dir>
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
GEN = os.path.join(TARGET, "generated-sources/r")
APK = os.path.join(TARGET, "resources.ap_")
# Packages that the code imports R from, besides the manifest's own.
R_PACKAGES = [
    "in.wefast", "res", "resources", "app", "app.res", "app.resources3", "announcement", "strings", "ui",
    "ru.mibetec.base.ui", "ru.mibetec.base.utils", "ru.mibetec.model", "ru.mibetec.map.google", "ru.mibetec.map.osm",
    "ru.mibetec.ui.address_selection", "ru.mibetec.ui.checkin_issues", "ru.mibetec.ui.return_options",
    "ru.mibetec.ui.surgepricing", "ru.mibetec.ui.time_interval_picker", "ru.mibetec.ui.nps_survey",
]
# dagger-android-support 2.23 is built against the old support library; its classes are rewritten to AndroidX,
# as Jetifier does, when they are unpacked.
JETIFY = {"dagger-android-support-": [(b"android/support/v4/app/", b"androidx/fragment/app/"),
                                      (b"android/support/v7/app/", b"androidx/appcompat/app/"),
                                      (b"android/support/annotation/", b"androidx/annotation/")]}


def jetify(data, renames):
    """Renames classes in a class file's constant pool (its UTF-8 entries)."""
    out, count, i, n = bytearray(data[:10]), int.from_bytes(data[8:10], "big"), 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in renames:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_classes(aars, dest):
    stamp = os.path.join(dest, ".aars")
    key = hashlib.sha1(("\n".join(sorted(aars)) + repr(JETIFY) + "kotlin_module").encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    os.makedirs(dest, exist_ok=True)
    for aar in aars:
        renames = next((r for prefix, r in JETIFY.items() if os.path.basename(aar).startswith(prefix)), None)
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                        for entry in j.namelist():
                            if entry.endswith("/") or (entry.startswith("META-INF/")
                                                       and not entry.endswith(".kotlin_module")):
                                continue
                            if renames and entry.endswith(".class"):
                                path = os.path.join(dest, entry)
                                os.makedirs(os.path.dirname(path), exist_ok=True)
                                open(path, "wb").write(jetify(j.read(entry), renames))
                            else:
                                j.extract(entry, dest)
    open(stamp, "w").write(key)


def rewrite_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S))
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                      lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return text, macros


def copy_res(aars):
    out = os.path.join(TARGET, "aar-res")
    shutil.rmtree(out, ignore_errors=True)
    dirs, packages = [], []
    for aar in sorted(aars):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in z.namelist() else ""
            m = re.search(r'package="([^"]+)"', manifest)
            files = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            if not files:
                continue
            if m:
                packages.append(m.group(1))
            base = os.path.join(out, name)
            macros, texts = {}, {}
            for n in files:
                data = z.read(n)
                if n.endswith(".xml"):
                    text = data.decode("utf-8")
                    if n.split("/")[1].startswith("values"):
                        text, found = rewrite_values(text)
                        macros.update(found)
                    else:
                        text = re.sub(r'"@id/', '"@+id/', text)
                    texts[n] = text
                else:
                    path = os.path.join(base, n)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    open(path, "wb").write(data)
            for n, text in texts.items():
                for k, v in macros.items():
                    text = text.replace("@macro/" + k, v)
                path = os.path.join(base, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                open(path, "w", encoding="utf-8").write(text)
            dirs.append(os.path.join(base, "res"))
    return dirs, packages


ANDROID_NS = "{http://schemas.android.com/apk/res/android}"
TOOLS_NS = "{http://schemas.android.com/tools}"
VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}


def camel(name, upper=False):
    parts = [p for p in re.split(r"[_.]", name) if p]
    text = "".join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def view_class(element):
    tag = element.get("class") if element.tag == "view" else element.tag
    return tag if "." in tag else VIEW_PACKAGES.get(tag, "android.widget") + "." + tag


def write_bindings(app_package):
    """Writes <Layout>Binding (the layout file's name in CamelCase) into each package that the code names a binding
    from, for each binding that no source file defines. A name with a number after "Binding" (TitleBinding2) is one
    more binding class of the layout that the name without the number gives. Each view with an android:id becomes a
    field named after the id, typed by its tag; an <include> with an id becomes the included layout's binding; a
    layout with a <merge> root is inflated into its parent, as Android's view binding does it."""
    import xml.etree.ElementTree as ET
    layouts = {}
    for path in sorted(glob.glob(os.path.join(APP_RES, "layout*/*.xml")), key=lambda p: "-" in p):
        layouts.setdefault(camel(os.path.basename(path)[:-4], True) + "Binding", path)
    roots = [os.path.join(ROOT, d) for d in ("src/main/java", "stubs/java", "src/test/java")]
    sources, wanted = set(), set()
    for root in roots:
        for path in glob.glob(os.path.join(root, "**/*.*"), recursive=True):
            if path.endswith((".kt", ".java")):
                sources.add(os.path.relpath(path, root).rsplit(".", 1)[0].replace(os.sep, "."))
                text = open(path, encoding="utf-8").read()
                package = re.search(r"^package\s+([\w.]+)", text, re.M)
                sources.update((package.group(1) if package else "") + "." + c
                               for c in re.findall(r"\bclass\s+(\w+Binding\d*)\b", text))
                wanted.update(re.findall(r"\b((?:[a-z_]\w*\.)*[a-z_]*binding)\.([A-Z]\w*Binding\d*)\b", text))
    wanted = sorted(w for w in wanted if not w[0].startswith("androidx."))
    done = set()
    while wanted:
        package, name = wanted.pop()
        layout = layouts.get(re.sub(r"Binding\d+$", "Binding", name))
        if (package, name) in done or package + "." + name in sources or not layout:
            continue
        done.add((package, name))
        root = ET.parse(layout).getroot()
        fields = []  # (field, type, id, included binding or None)
        for element in root.iter():
            view_id = (element.get(ANDROID_NS + "id") or "").split("/")[-1]
            if not view_id or camel(view_id) in [f[0] for f in fields] or element.tag == "fragment" or element.get(TOOLS_NS + "viewBindingIgnore") == "true":
                continue
            if element.tag == "include":
                included = camel(element.get("layout").split("/")[-1], True) + "Binding"
                wanted.append((package, included))
                fields.append((camel(view_id), included, view_id, included))
            else:
                fields.append((camel(view_id), view_class(element), view_id, None))
        merge = root.tag == "merge"
        rv = "rootView_" if "rootView" in [f[0] for f in fields] else "rootView"
        root_type = "android.view.View" if merge else view_class(root)
        r = app_package + ".R"
        layout_name = os.path.basename(layout)[:-4]
        out = ["// Generated by build/prepare-android.py from %s: do not edit." % os.path.relpath(layout, ROOT),
               "package %s;" % package, "",
               "public final class %s implements androidx.viewbinding.ViewBinding {" % name,
               "  @androidx.annotation.NonNull private final %s %s;" % (root_type, rv)]
        out += ["  @androidx.annotation.NonNull public final %s %s;" % (t, f) for f, t, _, _ in fields]
        out += ["", "  private %s(%s) {" % (name, ", ".join(["%s %s" % (root_type, rv)] + ["%s %s" % (t, f) for f, t, _, _ in fields])),
                "    this.%s = %s;" % (rv, rv)] + ["    this.%s = %s;" % (f, f) for f, _, _, _ in fields]
        out += ["  }", "", "  @Override @androidx.annotation.NonNull", "  public %s getRoot() {" % root_type,
                "    return %s;" % rv, "  }", ""]
        if merge:
            out += ["  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {" % name,
                    '    if (parent == null) throw new NullPointerException("parent");',
                    "    inflater.inflate(%s.layout.%s, parent);" % (r, layout_name),
                    "    return bind(parent);", "  }", ""]
        else:
            out += ["  public static %s inflate(android.view.LayoutInflater inflater) {" % name,
                    "    return inflate(inflater, null, false);", "  }", "",
                    "  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,"
                    " boolean attachToParent) {" % name,
                    "    android.view.View root = inflater.inflate(%s.layout.%s, parent, false);" % (r, layout_name),
                    "    if (attachToParent) parent.addView(root);", "    return bind(root);", "  }", ""]
        out.append("  public static %s bind(android.view.View %s) {" % (name, rv))
        if all(element_is_root(root, view_id) for _, _, view_id, _ in fields):
            out += ['    if (%s == null) throw new NullPointerException("rootView");' % rv,
                    "    return new %s(%s);" % (name, ", ".join(["(%s) %s" % (t, rv) for t in [root_type] + [t for _, t, _, _ in fields]])),
                    "  }", "}", ""]
            write_java(package, name, out)
            continue
        out += ["    int id;", "    missingId: {"]
        for f, t, view_id, included in fields:
            out.append("      id = %s.id.%s;" % (r, view_id))
            if element_is_root(root, view_id):
                out.append("      %s %s = (%s) %s;" % (t, f, t, rv))
                continue
            found = "android.view.View" if included else t
            out += ["      %s %s = androidx.viewbinding.ViewBindings.findChildViewById(%s, id);" % (found, f + "_" if included else f, rv),
                    "      if (%s == null) break missingId;" % (f + "_" if included else f)]
            if included:
                out.append("      %s %s = %s.bind(%s_);" % (t, f, t, f))
        out += ["      return new %s(%s);" % (name, ", ".join(["(%s) %s" % (root_type, rv)] + [f for f, _, _, _ in fields])),
                "    }", "    String missingId = %s.getResources().getResourceName(id);" % rv,
                '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));', "  }", "}", ""]
        write_java(package, name, out)


def write_java(package, name, lines):
    path = os.path.join(GEN, package.replace(".", os.sep), name + ".java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines))


def element_is_root(root, view_id):
    return (root.get(ANDROID_NS + "id") or "").split("/")[-1] == view_id


def main():
    main_aars = glob.glob(os.path.join(TARGET, "aars/main/*.aar"))
    test_aars = glob.glob(os.path.join(TARGET, "aars/test/*.aar"))
    unpack_classes(main_aars, os.path.join(TARGET, "classes"))
    unpack_classes(test_aars, os.path.join(TARGET, "test-classes"))
    res_dirs, packages = copy_res(main_aars)
    app_package = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
    extra = sorted(set(packages + R_PACKAGES) - {app_package})
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", MANIFEST,
           "-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", os.path.join(TARGET, "tools/android-all-aapt.jar"), "-J", GEN, "-F", APK,
            "--extra-packages", ":".join(extra)]
    subprocess.run(cmd, check=True)
    write_bindings(app_package)
    config = os.path.join(TARGET, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (MANIFEST, APK, app_package))


main()
