package jp.welvimex.android.texture;

/**
 * Queued background work other than a texture load, run by a {@link TextureWorker}.
 */
public abstract class WorkRequest extends Request {
}
