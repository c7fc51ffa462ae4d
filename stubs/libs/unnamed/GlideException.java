package unnamed;

/**
 * Stand-in for the image loader's load-failure exception (Glide 4's, which the served Glide 3.7.0
 * lacks), under the name the app uses: why an image could not be loaded.
 */
public class GlideException extends Exception {
}
