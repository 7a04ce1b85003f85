package com.valritor.mega2;

/**
 * Turns a game data path into the path the asset loaders open. The game's data lies directly in
 * the assets folder, so a data path is already an asset path.
 */
class PathResolver {
    static String resolvePath(String path) {
        // The path comes back unchanged, so whatever the caller passes is what the loader opens.
        return path;
    }
}
