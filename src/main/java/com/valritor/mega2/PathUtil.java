package com.valritor.mega2;

class PathUtil
{
    PathUtil()
    {
    }

	// Returns the parent folder path for a relative asset path.
    public static String getParentPath(String path)
    {
        // Forward slashes take precedence; a backslash is used only when no forward slash exists.
        int slashIndex = path.lastIndexOf("/");
        if(slashIndex == -1)
        {
            slashIndex = path.lastIndexOf("\\");
        }
        if(slashIndex != -1)
        {
            return Util.slice(path, 0, slashIndex);
        }
        // A path with no separator has no parent and yields an empty string.
        return "";
    }
}
