package runner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command's body (stubs/run-app runs it through Surefire): launches the app as a fresh
 * install and performs the steps listed, one a line, in the file that run.steps names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        Device device = new Device(System.out).launch();
        String steps = System.getProperty("run.steps");
        if (steps == null) return;
        for (String step : Files.readAllLines(Paths.get(steps))) {
            if (step.isEmpty()) continue;
            try {
                device.step(step);
            } catch (RuntimeException e) {
                throw new AssertionError("step '" + step + "' can't be carried out: " + e.getMessage(), e);
            }
        }
    }
}
