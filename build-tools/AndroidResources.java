/*
 * Makes the project's Android resources usable by JVM tests. main unpacks AAR archives and copies
 * their jar classes onto the class paths, then compiles each library's res folder and the app's
 * res folder into flat archives. It links those archives against the framework apk into one
 * resource apk, the app's R class and a symbol table, and finally derives per-library R classes
 * from that table. The steps share the libs list and files under target/android, and R.txt exists
 * only after the link run, so writeLibraryRClasses must come last. Any non-zero aapt2 exit stops
 * the build through run's IOException.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (see pom.xml): unpacks the AAR libraries, puts their
 * classes on the class paths, compiles and links all resources with aapt2 into one resource apk
 * (assets included), writes the app's R class and an R class per library package, and tells
 * Robolectric where the manifest and the resource apk are.
 * Usage: java build-tools/AndroidResources.java PROJECT_DIR APP_PACKAGE
 */
public class AndroidResources {
    /**
     * Passed to aapt2 link with -I so that android: references resolve. If the file is absent,
     * aapt2 exits non-zero and run throws.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // With fewer than two arguments this throws ArrayIndexOutOfBoundsException. The path is
        // made absolute so that the paths written into test_config.properties do not depend on the
        // working directory.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String appPackage = args[1];
        Path target = base.resolve("target");
        Path work = target.resolve("android");
        Path flat = work.resolve("flat");
        Files.createDirectories(flat);

        // Main AARs feed target/classes and test AARs feed test-classes, and both unpack under the
        // same work/aar folder. Only the main libraries' folders are returned, so resources of
        // test-only AARs are never linked.
        List<Path> libs = unpack(target.resolve("aar"), work.resolve("aar"), target.resolve("classes"));
        unpack(target.resolve("aar-test"), work.resolve("aar"), target.resolve("test-classes"));

        // The -R and -A flags are appended below. When -R overlays conflict, the one given last
        // wins, and --auto-add-overlay lets an overlay add resources that no earlier input
        // defined.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", work.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--java", target.resolve("generated-sources/r").toString(), "--custom-package", appPackage,
                "--output-text-symbols", work.resolve("R.txt").toString(), "--auto-add-overlay"));
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            // Libraries without resources add no -R entry.
            if (!Files.isDirectory(res) || isEmpty(res)) {
                continue;
            }
            Path zip = flat.resolve(lib.getFileName() + ".zip");
            // Compiled library zips are reused by file name across runs. A different AAR with the
            // same name keeps the old zip until target is cleared.
            if (!Files.exists(zip)) {
                run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
            }
            link.add("-R");
            link.add(zip.toString());
        }
        Path appZip = flat.resolve("app.zip");
        // Unlike the library zips, the app's resources are compiled on every run, and the old
        // archive is dropped first.
        Files.deleteIfExists(appZip);
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());
        // Added after every library, so the app's resources win any conflict.
        link.add("-R");
        link.add(appZip.toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            link.add("-A");
            link.add(base.resolve("src/main/assets").toString());
        }
        // The --java output folder is created before the link writes the app's R.java into it.
        Files.createDirectories(target.resolve("generated-sources/r"));
        run(link.toArray(new String[0]));

        writeLibraryRClasses(libs, work.resolve("R.txt"), target.resolve("generated-sources/r"), appPackage);

        // Written under test-classes so it lands on the test class path. It names the source
        // manifest, not a merged one.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /** Unpacks each AAR once and copies the classes of its jars into classesDir; returns the unpacked folders. */
    static List<Path> unpack(Path aarDir, Path outDir, Path classesDir) throws IOException {
        List<Path> result = new ArrayList<>();
        // A missing folder yields an empty list, so main simply links fewer libraries.
        if (!Files.isDirectory(aarDir)) {
            return result;
        }
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting keeps the library order, and so the -R order, the same on every run.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            // For example, core-1.0.aar becomes the folder and marker name core-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = outDir.resolve(name);
            // Added even when the marker says the AAR is already unpacked, so cached libraries are
            // still linked.
            result.add(dir);
            // The marker lives in classesDir, so deleting that folder makes every AAR unpack
            // again.
            Path marker = classesDir.resolve(".aar-" + name);
            if (Files.exists(marker)) {
                continue;
            }
            unzip(Files.newInputStream(aar), dir);
            List<Path> jars;
            // Walks the whole tree, so nested jars are found as well as top-level ones. All of
            // them merge into one folder, and a later jar replaces files at the same path.
            try (Stream<Path> s = Files.walk(dir)) {
                jars = s.filter(p -> p.toString().endsWith(".jar")).toList();
            }
            for (Path jar : jars) {
                unzip(Files.newInputStream(jar), classesDir);
            }
            // The marker is written last, so an interrupted unpack is repeated on the next run.
            Files.createDirectories(classesDir);
            Files.writeString(marker, "");
        }
        return result;
    }

    /**
     * Closing the ZipInputStream also closes the stream the caller opened.
     */
    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // normalize collapses "..", so an entry such as ../x resolves outside dir, fails
                // startsWith and is skipped. META-INF is skipped so jar manifests and signatures
                // stay out of the class folders.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created because an archive may list files without listing their
                    // directory entries.
                    Files.createDirectories(out.getParent());
                    // Copies only the current entry's bytes from the zip stream.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Writes, for each library package, an R class with that library's symbols and the app's final ids. */
    static void writeLibraryRClasses(List<Path> libs, Path appSymbols, Path outDir, String appPackage) throws IOException {
        // Keys look like "drawable icon". An R.txt line "int drawable icon 0x7f080001" splits into
        // type int, class drawable, name icon and value 0x7f080001.
        Map<String, String[]> app = new LinkedHashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            // The limit of 4 keeps a styleable array value such as "{ 0x1, 0x2 }" whole in f[3].
            String[] f = line.split(" ", 4);
            if (f.length == 4) {
                app.put(f[1] + " " + f[2], f);
            }
        }
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        // TreeMaps sort packages, classes and names, so the generated sources are identical from
        // run to run.
        Map<String, Map<String, Map<String, String[]>>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path symbols = lib.resolve("R.txt");
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(symbols) || !Files.exists(manifest)) {
                continue;
            }
            Matcher m = pkg.matcher(Files.readString(manifest));
            // Skipped when there is no package attribute, or when the package equals the app's,
            // since writing it would replace the R.java that aapt2 wrote.
            if (!m.find() || m.group(1).equals(appPackage)) {
                continue;
            }
            // Libraries that declare the same package merge into one R class.
            Map<String, Map<String, String[]>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(symbols)) {
                String[] f = line.split(" ", 4);
                // Library symbols missing from the app table are dropped. Values come from the app
                // table, so the ids match the linked resource apk.
                String[] value = f.length == 4 ? app.get(f[1] + " " + f[2]) : null;
                if (value != null) {
                    types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], value);
                }
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String[]>>> p : byPackage.entrySet()) {
            StringBuilder java = new StringBuilder("package " + p.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String[]>> type : p.getValue().entrySet()) {
                java.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String[] f : type.getValue().values()) {
                    // f[0] is int or int[], f[2] the field name and f[3] its value.
                    java.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
                            .append(f[3]).append(";\n");
                }
                java.append("  }\n");
            }
            // For example, package a.b is written to a/b/R.java.
            Path file = outDir.resolve(p.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n"));
        }
    }

    /**
     * True when the folder has no entries at all.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    /**
     * inheritIO sends aapt2's output to the build log, and a non-zero exit throws with the full
     * command line.
     */
    static void run(String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IOException("failed: " + String.join(" ", command));
        }
    }
}
