// Build step run by exec-maven-plugin as a Java single-file program (java src/build/AarRes.java key=value ...).
// 1. unpacks every AAR listed in aarList (written by dependency:build-classpath -DincludeTypes=aar):
//    classes.jar and libs/*.jar go into classesDir (target/classes, which is on every class path Maven builds)
// 2. copies each AAR's res/, made fit for Debian's aapt2 linked against an older framework-res.apk:
//    - drops qualifier folders for API levels above maxSdk (values-v31, color-v31, values-v34, ...)
//    - <macro name="m">v</macro>           -> removed; every @macro/m is replaced by v
//    - <attr name="android:x"/> for an attr the framework lacks (android:lStar) -> <attr name="android_x"/>, so
//      R.styleable.Foo_android_x still exists for the library's compiled code
// 3. runs aapt2 compile + aapt2 link --stable-ids -> resourcesApk and the merged R.java (genDir, customPackage);
//    for every library package a small R whose nested classes extend the merged R's (static field look-ups go to
//    the super class).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarRes {
    /**
     * Holds every key=value argument. main fills it before anything else, and writeStableIds and
     * the link step read optional keys such as stableIds, assets and customPackage from it.
     */
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first =, so dir=a=b maps dir to a=b. An argument without =
        // makes substring(0, -1) throw, and a repeated key keeps its last value.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path aarList = Path.of(a.get("aarList"));
        Path work = Path.of(a.get("workDir"));
        Path classes = Path.of(a.get("classesDir"));
        Path manifest = Path.of(a.get("manifest"));
        Path appRes = Path.of(a.get("res"));
        Path gen = Path.of(a.get("genDir"));
        Path apk = Path.of(a.get("resourcesApk"));
        Path fw = Path.of(a.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        String aapt = "aapt2";
        int maxSdk = Integer.parseInt(a.getOrDefault("maxSdk", "29"));
        String minSdk = a.getOrDefault("minSdk", "24"), targetSdk = a.getOrDefault("targetSdk", "35");
        String appPkg = a.get("package");
        // Runs before the up-to-date check, so a changed R.java rewrites the stable-ids file; that
        // file's text then enters stampText and forces a rebuild.
        if (a.containsKey("rJava")) writeStableIds(Path.of(a.get("rJava")), appPkg, Path.of(a.get("stableIds")));

        List<Path> aars = new ArrayList<>();
        for (String p : Files.readString(aarList).trim().split(File.pathSeparator))
            if (!p.isBlank()) aars.add(Path.of(p.trim()));

        // up to date?
        Path stamp = work.resolve("stamp");
        // newest is the latest modification time of the AAR list, the manifest, the script named
        // by self, and every entry under the app's res tree.
        long newest = Math.max(Files.getLastModifiedTime(aarList).toMillis(), Files.getLastModifiedTime(manifest).toMillis());
        newest = Math.max(newest, Files.getLastModifiedTime(Path.of(a.get("self"))).toMillis());
        try (Stream<Path> w = Files.walk(appRes)) {
            for (Path p : (Iterable<Path>) w::iterator) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
        }
        // stampText holds the exact arguments, the AAR list and the stable-ids text, so changing
        // any of them fails the equality test below even when no timestamp moves.
        String stampText = String.join("\n", args) + "\n" + Files.readString(aarList);
        if (a.containsKey("stableIds") && Files.exists(Path.of(a.get("stableIds"))))
            stampText += "\n" + Files.readString(Path.of(a.get("stableIds")));
        Path appRJava = gen.resolve(a.getOrDefault("customPackage", appPkg).replace('.', '/')).resolve("R.java");
        // Skips the work only when the stamp, the APK, the class marker and the app R.java all
        // exist, the stamp is no older than newest, its text matches, and R.java is not newer than
        // the stamp. A later edit to R.java therefore forces a rebuild.
        if (Files.exists(stamp) && Files.exists(apk) && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.readString(stamp).equals(stampText) && Files.exists(classes.resolve(".aar-classes"))
                && Files.exists(appRJava) && Files.getLastModifiedTime(appRJava).compareTo(Files.getLastModifiedTime(stamp)) <= 0) {
            System.out.println("[aar-res] up to date");
            return;
        }
        // The stamp lives inside workDir, so after this wipe a run that fails leaves no stamp and
        // the next run starts over. classesDir is kept, and its files are overwritten.
        deleteTree(work);
        Files.createDirectories(work);
        Files.createDirectories(classes);

        Set<String> fwAttrs = frameworkAttrs(aapt, fw);
        List<Path> libRes = new ArrayList<>();
        List<String> libPkgs = new ArrayList<>();
        // Filled from every library before any substitution; a name defined twice keeps the value
        // read last.
        Map<String, String> macros = new HashMap<>();
        Set<String> missingAndroidAttrs = new TreeSet<>();

        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            unzip(aar, dir, null);
            Path cj = dir.resolve("classes.jar");
            // Only entries accepted by wantClassEntry land in classesDir, and a later AAR
            // overwrites same-named files from an earlier one.
            if (Files.exists(cj)) unzip(cj, classes, AarRes::wantClassEntry);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                    unzip(j, classes, AarRes::wantClassEntry);
            }
            // The first package attribute in the library manifest names its R package. A manifest
            // without one adds nothing, and a package already listed is not added twice.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !libPkgs.contains(m.group(1))) libPkgs.add(m.group(1));
            Path res = dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path out = dir.resolve("res-fit");
            boolean any = false;
            try (Stream<Path> s = Files.list(res)) {
                // Folders are visited in sorted order, and those above maxSdk are skipped; if none
                // remains, the library adds no res directory to the link.
                for (Path q : s.sorted().collect(Collectors.toList())) {
                    if (tooNew(q.getFileName().toString(), maxSdk)) continue;
                    copyTree(q, out.resolve(q.getFileName().toString()));
                    any = true;
                }
            }
            if (!any) continue;
            libRes.add(out);
            // Only files in folders whose names start with values are edited; returning null
            // leaves a file unwritten.
            forEachXml(out, (p, dirName) -> {
                if (!dirName.startsWith("values")) return null;
                String t = Files.readString(p);
                // The leading \s* removes the whitespace before each macro element too. DOTALL
                // lets a value span lines, and the stored value is trimmed.
                Matcher mm = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL).matcher(t);
                StringBuilder sb = new StringBuilder();
                while (mm.find()) { macros.put(mm.group(1), mm.group(2).trim()); mm.appendReplacement(sb, ""); }
                mm.appendTail(sb);
                t = sb.toString();
                // Matches only self-closing declarations with no other attribute, such as <attr
                // name="android:lStar"/>; a declaration with a format or a body is left as is.
                Matcher am = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>").matcher(t);
                sb = new StringBuilder();
                while (am.find()) {
                    String at = am.group(1);
                    // quoteReplacement keeps the matched text literal, since appendReplacement
                    // would otherwise read $ and \ as group references and escapes.
                    if (fwAttrs.contains(at)) am.appendReplacement(sb, Matcher.quoteReplacement(am.group()));
                    else { missingAndroidAttrs.add(at); am.appendReplacement(sb, "<attr name=\"android_" + at + "\"/>"); }
                }
                am.appendTail(sb);
                return sb.toString();
            });
        }
        // macros can be used in any xml of any library (and may refer to other macros)
        List<Path> allRes = new ArrayList<>(libRes);
        for (Path r : allRes) forEachXml(r, (p, d) -> {
            String t = Files.readString(p);
            if (!t.contains("@macro/")) return null;
            // Each pass replaces every @macro/name once, so a value naming another macro resolves
            // on the next pass; at most ten passes run.
            for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
                Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (mm.find()) {
                    String v = macros.get(mm.group(1));
                    if (v == null) throw new IllegalStateException("undefined macro " + mm.group(1) + " in " + p);
                    mm.appendReplacement(sb, Matcher.quoteReplacement(v));
                }
                mm.appendTail(sb);
                t = sb.toString();
            }
            return t;
        });

        // generated values: stand-ins for framework attrs that this framework-res.apk lacks
        Path genRes = work.resolve("generated-res");
        Files.createDirectories(genRes.resolve("values"));
        // Each missing attr becomes android_<name> with a broad format list, so any value type a
        // library gives it compiles. With none missing, the file holds an empty resources element.
        StringBuilder v = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String at : missingAndroidAttrs) v.append("  <attr name=\"android_").append(at)
                .append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        v.append("</resources>\n");
        Files.writeString(genRes.resolve("values/aar-res-generated.xml"), v.toString());

        // link
        deleteTree(gen);
        // gen was just wiped, so R.java files of packages no longer linked do not linger.
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // compile every res dir to a zip of .flat files, link them as overlays, lowest precedence first
        List<String> cmd = new ArrayList<>(List.of(aapt, "link", "-o", apk.toString(), "-I", fw.toString(),
                "--manifest", manifest.toString(), "--java", gen.toString(), "--auto-add-overlay",
                "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk));
        if (a.containsKey("stableIds") && Files.exists(Path.of(a.get("stableIds")))) { cmd.add("--stable-ids"); cmd.add(a.get("stableIds")); }
        if (a.containsKey("assets") && Files.isDirectory(Path.of(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
        if (a.containsKey("customPackage")) { cmd.add("--custom-package"); cmd.add(a.get("customPackage")); }
        // Later overlays win. With AARs [A, B, C] the zips are 000 generated, 001 C, 002 B, 003 A,
        // 004 app, so A overrides B and C, and the app overrides all of them.
        List<Path> order = new ArrayList<>();
        order.add(genRes);
        for (int i = libRes.size() - 1; i >= 0; i--) order.add(libRes.get(i));
        order.add(appRes);
        Path flat = work.resolve("flat");
        Files.createDirectories(flat);
        int n = 0;
        for (Path dir : order) {
            Path z = flat.resolve(String.format("%03d.zip", n++));
            Process c = new ProcessBuilder(aapt, "compile", "--dir", dir.toString(), "-o", z.toString()).inheritIO().start();
            if (c.waitFor() != 0) throw new IllegalStateException("aapt2 compile failed for " + dir);
            cmd.add("-R"); cmd.add(z.toString());
        }
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        int rc = pr.waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "), command in " + work.resolve("aapt-command.txt"));

        // R of the app: nested classes made non-final; R of each library: subclasses
        String rPkg = a.getOrDefault("customPackage", appPkg);
        Path appR = gen.resolve(rPkg.replace('.', '/')).resolve("R.java");
        // Dropping final is what lets the library R classes below extend these nested classes.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> types = new ArrayList<>();
        Matcher tm = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (tm.find()) types.add(tm.group(1));
        for (String lp : libPkgs) {
            // A library in the merged R's own package is skipped, since its file would overwrite
            // the merged R.java.
            if (lp.equals(rPkg)) continue;
            StringBuilder sb = new StringBuilder("package " + lp + ";\n\n/** generated by AarRes: ids live in " + rPkg + ".R */\npublic final class R {\n    private R() {}\n");
            for (String t : types) sb.append("    public static final class ").append(t).append(" extends ").append(rPkg).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
            sb.append("}\n");
            Path f = gen.resolve(lp.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
        Files.writeString(classes.resolve(".aar-classes"), String.join("\n", aars.stream().map(Path::toString).collect(Collectors.toList())));
        Files.writeString(stamp, stampText);
        System.out.println("[aar-res] " + aars.size() + " AARs, " + libRes.size() + " res dirs, " + libPkgs.size()
                + " library R classes, stand-in attrs " + missingAndroidAttrs + ", " + macros.size() + " macros inlined -> " + apk);
    }

    // the committed R.java keeps its numbers: "pkg:type/name = 0x7f......" for aapt2 --stable-ids (R's _ in styles is the name's .)
    static void writeStableIds(Path rJava, String pkg, Path out) throws IOException {
        StringBuilder sb = new StringBuilder();
        String type = null;
        Pattern cls = Pattern.compile("class (\\w+) \\{"), field = Pattern.compile("public static int (\\w+) = (-?\\d+);");
        // type follows the latest line containing class X {. Only int fields are written, and
        // styleable, whose ints are attribute indexes, is skipped.
        for (String l : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(l), f = field.matcher(l);
            if (c.find()) type = c.group(1);
            else if (f.find() && !"styleable".equals(type)) {
                // Example: in class style, public static int Theme_App = 2131755008; becomes
                // pkg:style/Theme.App = 0x7f100000. A negative value prints as its 32-bit two's
                // complement.
                String name = "style".equals(type) ? f.group(1).replace('_', '.') : f.group(1);
                sb.append(pkg).append(':').append(type).append('/').append(name)
                        .append(String.format(" = 0x%08x%n", Integer.parseInt(f.group(2))));
            }
        }
        Files.createDirectories(out.getParent());
        // The file is rewritten only when its content changes, so an unchanged R.java leaves the
        // file's modification time alone.
        if (!Files.exists(out) || !Files.readString(out).equals(sb.toString())) Files.writeString(out, sb.toString());
    }

    /**
     * module-info.class is dropped at any depth. Under META-INF only .kotlin_module files and
     * services entries pass, so META-INF/MANIFEST.MF is dropped; everything else is kept.
     */
    static boolean wantClassEntry(String n) {
        if (n.equals("module-info.class") || n.endsWith("/module-info.class")) return false;
        if (n.startsWith("META-INF/")) return n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/");
        return true;
    }

    // qualifier folder like values-v31, color-night-v31, drawable-anydpi-v33
    static boolean tooNew(String folder, int maxSdk) {
        // Any dash-separated part of the form vNN is compared with maxSdk: with maxSdk 29,
        // color-night-v31 is too new, while values-v29 and values are kept.
        for (String q : folder.split("-")) if (q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > maxSdk) return true;
        return false;
    }

    static Set<String> frameworkAttrs(String aapt, Path fw) throws Exception {
        // Stderr is merged into the output, which is read to its end before waitFor, so the child
        // cannot stall on a full pipe.
        Process p = new ProcessBuilder(aapt, "dump", "resources", fw.toString()).redirectErrorStream(true).start();
        Set<String> s = new HashSet<>();
        Pattern pat = Pattern.compile("resource 0x01[0-9a-f]{6} attr/(\\w+)");
        try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = br.readLine()) != null; ) { Matcher m = pat.matcher(l); if (m.find()) s.add(m.group(1)); }
        }
        if (p.waitFor() != 0 || s.isEmpty()) throw new IllegalStateException("aapt dump resources " + fw + " failed");
        return s;
    }

    /**
     * Returns the file's new text, or null to leave it unwritten; dirName is the name of the
     * parent folder, such as values-night.
     */
    interface XmlEdit { String apply(Path p, String dirName) throws IOException; }

    static void forEachXml(Path res, XmlEdit e) throws IOException {
        try (Stream<Path> w = Files.walk(res)) {
            // Paths are collected before editing, so rewrites do not run alongside the open
            // directory walk.
            for (Path p : w.filter(x -> x.toString().endsWith(".xml") && Files.isRegularFile(x)).collect(Collectors.toList())) {
                String out = e.apply(p, p.getParent().getFileName().toString());
                if (out != null) Files.writeString(p, out);
            }
        }
    }

    interface EntryFilter { boolean want(String name); }

    static void unzip(Path zip, Path dest, EntryFilter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || (f != null && !f.want(e.getName()))) continue;
                Path o = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as ../x, raises IOException
                // instead of being written; a null filter accepts every file entry.
                if (!o.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                Files.createDirectories(o.getParent());
                Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> w = Files.walk(from)) {
            for (Path p : w.collect(Collectors.toList())) {
                // Files.walk lists a directory before its contents, so each folder is created
                // before files are copied into it.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> w = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is empty
            // when it is deleted; a missing path returns at once.
            for (Path x : w.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
