/*
 * Runnable for a RequestHandler. Mode 0 runs the handler's primary action and every other mode
 * runs its secondary action, both through static methods on RequestHandler.
 */
package requests;

import com.dravator.map.http.model.RequestHandler;

public final class RequestHandlerTask implements Runnable {
    public final RequestHandler requestHandler;
    public final int mode;

    public RequestHandlerTask(RequestHandler requestHandler, int mode) {
        this.mode = mode;
        this.requestHandler = requestHandler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                RequestHandler.runSecondaryAction(this.requestHandler);
                break;
            }
            case 0: {
                RequestHandler.runPrimaryAction(this.requestHandler);
            }
        }
    }
}
