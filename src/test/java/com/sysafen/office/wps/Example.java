/*
 * Command-line demo: argument 0 is the download base address and each later argument a file id,
 * opened through the handler; it then looks up, removes and looks up again the first id.
 */
package com.sysafen.office.wps;

import com.sysafen.core.Cache;
import com.sysafen.core.CommonConfig;
import com.sysafen.office.wps.handler.WPSFileHandlerImpl;

import java.util.HashMap;
import java.util.Map;

public class Example {

    public static void main(String[] args) throws Exception {
        CommonConfig config = new CommonConfig();
        config.setDowloadFile(args[0]);
        WPSFileHandlerImpl handler = new WPSFileHandlerImpl(config, new Cache());
        for (int i = 1; i < args.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("fileId", args[i]);
            map.put("fileName", args[i] + ".docx");
            map.put("fileType", "docx");
            // Checked before handlerFile, which caches the file, so a repeated id prints reopened.
            String state = handler.getTempFile(args[i]) == null ? "opened: " : "reopened: ";
            System.out.println(state + handler.handlerFile(map, false));
        }
        // Needs at least one file id, or args[1] throws.
        System.out.println("found: " + handler.getTempFile(args[1]));
        handler.removeTempFile(args[1]);
        System.out.println("after remove: " + handler.getTempFile(args[1]));
    }
}
