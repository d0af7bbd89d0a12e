/*
 * Loads the wallpaper and sentence lists from AuthConfig once, when the static instance is created
 * using the application context. It returns a random wallpaper on request.
 */
package app.zenlanix;

import android.content.Context;

import com.veltatec.tyelib.reader.app.BaseApp;

import config.AuthConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class WallpaperPicker {
    public static WallpaperPicker instance = new WallpaperPicker();

    public ArrayList<String> wallpapers = new ArrayList<>();
    public ArrayList<String> sentences = new ArrayList<>();


    public WallpaperPicker(){
        Context context = BaseApp.context;
        List<String> readWallpapers = AuthConfig.readList(context, "wallpaper");
        wallpapers.addAll(readWallpapers);

        List<String> readSentences = AuthConfig.readList(context, "sentence");
        sentences.addAll(readSentences);
    }

    public String randomWallpaper(){
        Random random = new Random();
        // Picks uniformly among the loaded entries. With an empty list, nextInt(0) throws
        // IllegalArgumentException, so at least one wallpaper must be configured.
        int index = random.nextInt(wallpapers.size());
        if(index >=0 && index < wallpapers.size()) {
            return wallpapers.get(index);
        }
        return wallpapers.get(0);
    }
}
