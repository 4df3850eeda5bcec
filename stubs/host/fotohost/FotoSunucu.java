// Stand-in for the web host of the photos in res/raw/fla.json, which this machine cannot reach.
// A plain HTTP proxy on 127.0.0.1: each GET is answered with the file named by the URL's path,
// taken from stubs/host/fotos, or 404. The JVM's http.proxyHost and http.proxyPort point the app at it.
// It also serves the six shirt templates (https://i.imgur.com/...jpg): https links are opened as plain
// http to the same host and path, so they come through this proxy as well.
package fotohost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FotoSunucu {
    private static HttpServer sunucu;

    public static synchronized void baslat() throws IOException {
        if (sunucu == null) {
            Path klasor = Paths.get("stubs/host/fotos").toAbsolutePath().normalize();
            sunucu = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            sunucu.createContext("/", istek -> {
                Path dosya = klasor.resolve("." + istek.getRequestURI().getPath()).normalize();
                byte[] veri = Files.isRegularFile(dosya) ? Files.readAllBytes(dosya) : null;
                // octet-stream, because URLConnection.getContent() turns an image/* answer into an ImageProducer.
                istek.getResponseHeaders().set("Content-Type", "application/octet-stream");
                istek.sendResponseHeaders(veri == null ? 404 : 200, veri == null ? -1 : veri.length);
                if (veri != null) {
                    try (OutputStream out = istek.getResponseBody()) {
                        out.write(veri);
                    }
                }
                istek.close();
            });
            sunucu.start();
            URL.setURLStreamHandlerFactory(protokol -> !"https".equals(protokol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                }
            });
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sunucu.getAddress().getPort()));
    }
}
