// Backend stand-in: multipart uploads on the servlet paths, stored in memory and served back under /files/, with sized copies (foo_200.jpg of foo.jpg); plain placeholders for the pictures the seed and the app's defaults name.
package backend;

import com.google.gson.JsonArray;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static backend.Store.o;

class Files {

    private static final Pattern SIZED = Pattern.compile("(.+)_(\\d+)(\\.\\w+)$");

    /** Photo and audio answer {code, id, path, data:[{id, path}]}; video answers its code alone, "0" for done. */
    static Object upload(String path, Req r, Store s) {
        byte[] data = r.files.get("file");
        boolean video = path.equals("/videoservlet");
        if (data == null || data.length == 0) {
            if (video) return "17";
            throw new LocalBackend.Fail(17, "upload failed");
        }
        String original = r.fileNames.get("file");
        String ext = original != null && original.lastIndexOf('.') > 0 ? original.substring(original.lastIndexOf('.')).toLowerCase(Locale.ROOT) : "";
        int n = s.next();
        String name = n + ext;
        s.files.put(name, data);
        String id = path.equals("/audioservlet") || !r.has("id") ? String.valueOf(n) : r.str("id");
        s.fileIds.put(id, name);
        if (video) return "0";
        String url = url(name);
        JsonArray list = new JsonArray();
        list.add(o("id", id, "path", url));
        return o("code", 0, "desc", "", "id", id, "audioId", n, "path", url, "data", list);
    }

    static String url(String name) {
        return LocalBackend.base() + "/files/" + name;
    }

    /** An upload id, a stored name or a URL, as the URL of the file. */
    static String resolve(Store s, String ref) {
        if (ref == null || ref.startsWith("http")) return ref;
        if (s.fileIds.containsKey(ref)) return url(s.fileIds.get(ref));
        if (s.files.containsKey(ref)) return url(ref);
        return ref;
    }

    /** A stored file, or a copy of one scaled to the width the name asks for. */
    static byte[] read(Store s, String name) {
        if (s.files.containsKey(name)) return s.files.get(name);
        Matcher m = SIZED.matcher(name);
        if (!m.matches() || !s.files.containsKey(m.group(1) + m.group(3))) return null;
        byte[] original = s.files.get(m.group(1) + m.group(3));
        byte[] sized = scale(original, Integer.parseInt(m.group(2)), m.group(3).substring(1));
        s.files.put(name, sized);
        return sized;
    }

    /** A plain placeholder picture: one solid light grey square. */
    static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(0xDDDDDD));
        g.fillRect(0, 0, 320, 320);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpeg", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    private static byte[] scale(byte[] data, int width, String format) {
        try {
            BufferedImage in = ImageIO.read(new ByteArrayInputStream(data));
            if (in == null || width <= 0 || width >= in.getWidth()) return data;
            int height = Math.max(1, in.getHeight() * width / in.getWidth());
            BufferedImage out = new BufferedImage(width, height, format.equals("png") ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            out.getGraphics().drawImage(in.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            return ImageIO.write(out, format.equals("jpg") ? "jpeg" : format, bos) ? bos.toByteArray() : data;
        } catch (IOException e) {
            return data;
        }
    }
}
