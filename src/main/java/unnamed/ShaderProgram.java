/*
 * Reads shader source from the class path and compiles it, throwing with the GL log on failure.
 * The program and its attribute and uniform locations are kept in the fields for drawing. Every GL
 * call here needs a GL context current on the calling thread.
 */
package unnamed;

import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The GL program GLRenderer builds from default.glslv/default.glslf (class path resources) and
 * the locations of its attributes and uniforms.
 */
public final class ShaderProgram {
    // The program in use, so binding skips a repeated glUseProgram.
    public static int currentProgram;

    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int colorLocation;
    public int textureLocation;
    public int transformLocation;

    public final String loadSource(String name) {
        // The leading slash makes name relative to the class path root.
        try (InputStream in = ShaderProgram.class.getResourceAsStream("/" + name)) {
            // The \A delimiter matches only at the start of input, so the single token is the
            // whole file.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        catch (IOException e) {
            throw new RuntimeException("Error reading " + name, e);
        }
    }

    public static int compileShader(int type, String name, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A status of 0 means the compile failed.
        if (status[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            // Deleted before throwing, so the failed shader does not stay allocated.
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Error compiling " + name + ": " + log);
        }
        return shader;
    }
}
