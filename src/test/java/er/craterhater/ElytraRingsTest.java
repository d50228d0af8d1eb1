/*
 * Runs the ElytraRings plug-in end to end on the stub server. Each test starts a fresh server
 * whose player is op at world 0 64 0, feeds it console lines through run, and checks the printed
 * output and the Rings list saved in config.yml. Calling enable again inside a test reloads the
 * plug-in from the same folder, which checks that rings persist.
 */
package er.craterhater;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class ElytraRingsTest {

    /**
     * Made under target and deleted after each test; it serves as the plugins folder, so the
     * plug-in's data goes into ElytraRings/ inside it.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder(new File("target"));

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private File config;

    //a new server, with only "world" loaded, that loads the plug-in from its plugin.yml.
    @Before
    public void enable() throws Exception {
        server = new Server(new PrintStream(out, true));
        server.enable(getClass().getClassLoader(), plugins.getRoot());
        config = new File(plugins.getRoot(), "ElytraRings/config.yml");
    }

    //what the player receives from the console lines.
    private List<String> run(String... lines) {
        // Clears earlier output so that only what these lines print is returned.
        out.reset();
        for (String line : lines) {
            server.run(line);
        }
        // An empty buffer must give an empty list, since splitting an empty string would give one
        // empty element.
        return out.size() == 0 ? asList() : asList(out.toString().split("\\R"));
    }

    private Object rings() throws Exception {
        try (FileReader in = new FileReader(config)) {
            // Null when the config has no Rings key, as after refused creates.
            return new Yaml().<Map<String, Object>>load(in).get("Rings");
        }
    }

    private static double[] xyz(String line) {
        // Parses the last space-separated token, so "velocity 0.0,0.0,2.0" gives {0, 0, 2}.
        return Arrays.stream(line.substring(line.lastIndexOf(' ') + 1).split(",")).mapToDouble(Double::parseDouble).toArray();
    }

    @Test
    public void enableWritesTheDefaultConfigAndRegistersRing() throws Exception {
        assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")), Files.readAllLines(config.toPath()));
        assertEquals(4, run("/ring").size());
    }

    @Test
    public void ringShowsHelpToOpPlayersOnly() throws Exception {
        assertEquals(asList("=============Elytra Rings========", "#1: /ring create", "#2: /ring remove",
                "============By SkyBuilder========="), run("/ring"));
        assertEquals(asList(), run("/ring create extra", "op off", "/ring", "/ring create"));
        assertEquals(null, rings());
    }

    @Test
    public void createStoresBlockSpotsInOrder() throws Exception {
        String confirm = "[ElytraRings]: Succesfully created a new ring.";
        assertEquals(asList(confirm, confirm),
                run("tp world 1.7 64.2 -3.5 45 10", "/ring create", "tp nether 0 70 0 -90 0", "/ring create"));
        // Each ring is stored as world, floored block x, y, z, then pitch and yaw: 1.7 64.2 -3.5
        // with yaw 45 and pitch 10 becomes 1,64,-4,10.0,45.0.
        assertEquals(asList("world,1,64,-4,10.0,45.0", "nether,0,70,0,0.0,-90.0"), rings());
    }

    @Test
    public void removeTakesEveryRingWithin15BlocksInTheWorld() throws Exception {
        run("/ring create", "/ring create", "tp world 14 64 0 0 0", "/ring create", "tp world 16 64 0 0 0",
                "/ring create", "tp nether 0 64 0 0 0", "/ring create", "tp world 0 64 0 0 0");
        // From world 0 64 0, both rings at the origin and the one at x 14 go; the rings at x 16
        // and in the nether stay.
        assertEquals(asList("[ElytraRings]: 3 rings removed"), run("/ring remove"));
        List<String> left = asList("world,16,64,0,0.0,0.0", "nether,0,64,0,0.0,0.0");
        assertEquals(left, rings());
        enable();
        assertEquals(asList("[ElytraRings]: No rings removed."), run("/ring remove"));
        assertEquals(left, rings());
    }

    @Test
    public void eachTickDrawsRingsAndBoostsGlidersInside() throws Exception {
        run("tp nether 0 64 0 0 0", "/ring create", "tp world 0 64 0 0 0", "/ring create");
        enable();
        List<String> lines = run("tp world 0 64 5 0 0", "tick");
        // Without gliding, only effect lines appear: 50 points on a circle of radius 5.7 about (0,
        // 64) in the plane z 0.
        assertEquals(50, lines.size());
        for (String line : lines) {
            double[] at = xyz(line);
            assertEquals("effect FIREWORKS_SPARK", line.substring(0, 22));
            assertEquals(5.7, Math.hypot(at[0], at[1] - 64), 1e-6);
            assertEquals(0, at[2], 1e-9);
        }
        // Gliding at z 5 first prints a velocity of 2 along +z, the facing of a ring made at yaw
        // 0.
        assertArrayEquals(new double[] {0, 0, 2.0}, xyz(run("glide on", "tick").get(0)), 1e-9);
        // At z 6 the count stays 50, so no velocity line is printed there.
        assertEquals(50, run("tp world 0 64 6 0 0", "tick").size());
    }
}
