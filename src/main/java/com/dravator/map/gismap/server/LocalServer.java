/*
 * Runs an embedded HTTP server on localhost that serves web page resources. Each request path is
 * stripped of the server's own base URL, and maps.google.com icon links are redirected to a local
 * icon folder. The file extension then picks both the MIME type and the source: text and images
 * come from packaged assets, while .kml/.kmz and .shp files are read from the file system only
 * when they lie inside external storage. Anything unrecognised gets index.html.
 */
package com.dravator.map.gismap.server;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.dravator.map.DsjApp;
import com.dravator.map.nanohttpd.protocols.http.IHTTPSession;
import com.dravator.map.nanohttpd.protocols.http.NanoHTTPD;
import com.dravator.map.nanohttpd.protocols.http.response.Response;
import com.dravator.map.nanohttpd.protocols.http.response.Status;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocalServer extends NanoHTTPD {

    public int port;
    public String baseUrl = "";

    public LocalServer(int port) {
        super(port);
        this.port = port;
        // Stored so that absolute URIs naming this server can be reduced to plain paths.
        baseUrl = "http://localhost:" + this.port;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        LogUtils.e(6, "LocalServer", uri);

        if (uri.startsWith(baseUrl)) {
            uri = uri.replace(baseUrl, "");
        }

        // Only the text from the last slash is kept, lowercased, under /icon; for example,
        // "/maps.google.com/mapfiles/kml/Red.PNG" becomes "/icon/red.png".
        if (uri.contains("maps.google.com")) {
            String fileStr = uri.substring(uri.lastIndexOf("/"));
            uri = "/icon" + fileStr.toLowerCase();
        }

        String filename;
        // Drops the leading slash to get an asset-relative name, and the bare root maps to
        // index.html.
        filename = uri.substring(1);
        if ("/".equals(uri)) {
            filename = "index.html";
        }

        // Matching uses contains, not a suffix check, so branch order matters. ".woff2" is tested
        // before ".woff" because "a.woff2" also contains ".woff", and a name like "a.json" matches
        // ".js".
        if (filename.contains(".html") || filename.contains(".htm")) {
            return serveTextAsset(filename, "text/html");
        } else if (filename.contains(".js")) {
            return serveTextAsset(filename, "text/javascript");
        } else if (filename.contains(".css")) {
            return serveTextAsset(filename, "text/css");
        } else if (filename.contains(".jpeg") || filename.contains(".jpg")) {
            return serveAsset(filename, "image/jpeg");
        } else if (filename.contains(".png")) {
            return serveAsset(filename, "image/png");
        } else if (filename.contains(".gif")) {
            return serveAsset(filename, "image/gif");
        } else if (filename.contains(".ico")) {
            return serveAsset(filename, "image/x-icon");
        } else if (filename.contains(".woff2")) {
            return serveAsset(filename, "application/font-woff2");
        } else if (filename.contains(".woff")) {
            return serveAsset(filename, "application/font-woff");
        } else if (filename.contains(".ttf")) {
            return serveAsset(filename, "application/octet-stream");
        } else if (filename.contains(".eot")) {
            return serveAsset(filename, "application/vnd.ms-fontobject");
        } else if (filename.contains(".kml") || filename.contains(".kmz")) {
            // The name has lost its leading slash, so it is resolved against the process working
            // directory before the storage check.
            File file = new File(filename);
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(inStorage(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
            }
            // The length comes from File.length, and the open stream is handed to the response.
            return Response.newFixedLengthResponse(
                    Status.OK,
                    "application/vnd.google-earth.kml+xml",
                    stream, file.length());
        } else if (filename.contains(".shp")) {
            File file = new File(filename);
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(inStorage(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
            }
            return Response.newFixedLengthResponse(
                    Status.OK,
                    "application/octet-stream",
                    stream, file.length());
        } else {
            // Unknown extensions still get a 200 response carrying index.html.
            return serveTextAsset("index.html", "text/html");
        }
    }

    /**
     * The file itself when it lies in the device's shared storage, where the app's files and the
     * ones it opens are kept; any other path is not found.
     */
    private static File inStorage(File file) throws FileNotFoundException {
        // Canonical paths resolve ".." and symbolic links before the prefix test. The appended
        // separator stops a sibling such as "/storage/emulated/0abc" from matching
        // "/storage/emulated/0". An IOException falls through to not found.
        try {
            String storage = new File(PathUtils.getExternalStoragePath()).getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(storage)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        throw new FileNotFoundException(file.getPath());
    }

    /**
     * A missing asset gives 404. Otherwise the stream stays open and is handed to the response,
     * with its length taken from the asset's file descriptor when one exists.
     */
    public final Response serveAsset(String filename, String mime) {
        InputStream istr = null;
        Long length = 0L;
        AssetManager am = DsjApp.instance.getAssets();
        try {
            istr = am.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
            return Response.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "Not Found");
        }
        try {
            AssetFileDescriptor fd = am.openFd(filename);
            length = fd.getLength();
            fd.close();
        } catch (IOException e) {
            // A compressed asset has no descriptor: its length is that of its bytes.
            byte[] bytes = ConvertUtils.inputStream2Bytes(istr);
            return Response.newFixedLengthResponse(Status.OK, mime, new ByteArrayInputStream(bytes), bytes.length);
        }
        return Response.newFixedLengthResponse(Status.OK, mime, istr, length);
    }

    /**
     * Decodes with the platform default charset and appends '\n' after every line, so CRLF endings
     * become LF and a final newline is always present. Any read failure still returns 200 with an
     * empty body, since text is assigned only after a full read.
     */
    public final Response serveTextAsset(String filename, String mime) {
        StringBuilder buf = new StringBuilder();
        String text = "";
        try {
            AssetManager am = DsjApp.instance.getAssets();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(am.open(filename)))) {

                String str;
                while ((str = in.readLine()) != null) {
                    buf.append(str).append('\n');
                }
            }
            text = buf.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Response.newFixedLengthResponse(Status.OK, mime, text);
    }
}
