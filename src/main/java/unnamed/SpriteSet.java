/*
 * Fills a name-to-sprite table with the two pictures of the sheet.
 */
package unnamed;

import java.util.HashMap;

/**
 * The pictures of the sprite sheet (res/drawable-nodpi/sprite_sheet.png, 64x64) by name.
 */
public final class SpriteSet extends HashMap<String, SpriteSet.Entry> {

    public static final class Entry {
        public final Sprite value;

        public Entry(Sprite value) {
            this.value = value;
        }
    }

    public SpriteSet() {
        // The glove lies along x in the sheet; the renderer turns it upright.
        put("glove", new Entry(new Sprite(0f, 0f, 1f, 0.375f, 1f, 0.375f)));
        // u 0..0.5 and v 0.5..1 are 32 x 32 pixels, drawn 0.4 units square.
        put("shield", new Entry(new Sprite(0f, 0.5f, 0.5f, 1f, 0.4f, 0.4f)));
    }
}
