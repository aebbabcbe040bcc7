package com.zenberel.delivery.model;

import android.os.Handler;
import android.os.Looper;

import app.log.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ru.mibetec.base.model.network.Consts;

/**
 * Base for models refreshed in the background. Only lastUpdateDate survives serialization. Flags,
 * errors and listeners are rebuilt as fresh state.
 */
public abstract class Updatable implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Minimum gap between update attempts: 15000 ms, that is 15 s.
     */
    private static final long MIN_TIME_BETWEEN_UPDATED_MS = 15000;

    /**
     * Shared by every instance. At most three performUpdate or performPaging calls run at once,
     * and further ones wait in the queue.
     */
    protected static Executor executor = Executors.newFixedThreadPool(3);
    protected static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 0 means no successful update yet. hasCache depends on this.
     */
    protected long lastUpdateDate;
    protected transient long lastUpdateAttemptDate;
    protected transient Consts.Errors lastUpdateError;
    protected transient boolean updateInProgress;
    protected transient ListenerList<UpdateListener> updateObserver;

    /**
     * Calls an overridable method from the constructor. Overrides must not rely on the subclass's
     * own fields being set.
     */
    protected Updatable() {
        initializeTransientFields();
    }

    public void addOnUpdateListener(UpdateListener listener) {
        // Held weakly: the model does not keep the listener alive, and a collected listener
        // silently stops receiving events.
        updateObserver.addWeakListener(listener);
    }

    /**
     * Добавляет слушателя обновления этой модели, удерживаемого сильной ссылкой.
     *
     * @param listener листенер
     */
    public void addStrongOnUpdateListener(UpdateListener listener) {
        updateObserver.addStrongListener(listener);
    }

    /**
     * @return ошибка, произошедшая при последней попытке обновления или
     * <code>null</code>, если ошибок не возникало
     */
    public Consts.Errors getLastError() {
        return lastUpdateError;
    }

    /**
     * @return Возвращает время последнего успешного обновления.
     * Возвращает 0, если модель не обновлялась.
     */
    public long getLastUpdateDate() {
        return lastUpdateDate;
    }

    public ListenerList<UpdateListener> getUpdateObserver() {
        return updateObserver;
    }

    /**
     * Возвращает время, которое должно пройти между двумя последовательными
     * обновлениями модели.
     *
     * @return время в миллисекундах, которое должно пройти между двумя
     * последовательными обновлениями модели
     */
    protected abstract long getTimeBetweenUpdates();

    /**
     * Возвращает true если данные закешированы и возможно отображать пользователю их. Не зависит от актуальности этих данных
     *
     * @return данные закешированы
     */
    public boolean hasCache() {
        return lastUpdateDate != 0;
    }

    protected void initializeTransientFields() {
        updateObserver = new ListenerList<>();
    }

    /**
     * Проверяет, слушает ли данный слушатель обновления у этой модели.
     *
     * @param listener слушатель
     * @return слушает ли
     */
    public boolean isReceivingUpdates(UpdateListener listener) {
        // Uses List.contains, so equals decides. Listeners that were garbage-collected are not
        // counted.
        return updateObserver.getListeners().contains(listener);
    }

    /**
     * Проверяет, идет ли сейчас обновление модели
     *
     * @return <code>true</code>, если обновление уже начата и не завершилось
     * или <code>false</code>, если в данный момент ее обновление не идет
     */
    public boolean isUpdateInProgress() {
        return updateInProgress;
    }

    /**
     * Проверка необходимости обновления модели
     *
     * @return true - если пора обновить, false - если обновление не нужно или
     * уже выполняется
     */
    public boolean needsUpdate() {
        if (updateInProgress) {
            return false;
        }

        long currentTime = new Date().getTime();
        // The first call passes this check, because lastUpdateAttemptDate starts at 0.
        if ((currentTime - this.lastUpdateAttemptDate) < getMinTimeBetweenUpdates()) {
            return false;
        }

        // Example: with getTimeBetweenUpdates at 60000 ms, an attempt 10 s ago returns false. An
        // attempt 20 s ago, with the last success 70 s ago, returns true.
        return (currentTime - this.lastUpdateDate) > getTimeBetweenUpdates();
    }

    protected final void notifyUpdateComplete() {
        // Always posted, even from the main thread. The hook and the listeners run after the
        // current message finishes.
        handler.post(() -> {
            onUpdateComplete();
            for (UpdateListener listener : updateObserver.getListeners()) {
                listener.onUpdateSucceeded(Updatable.this);
            }
        });
    }

    protected void onUpdateComplete() {
    }

    public void removeOnUpdateListener(UpdateListener listener) {
        updateObserver.removeListener(listener);
    }

    /**
     * Запускает обновление данных модели в фоновом потоке, если оно еще не идет.
     * Вызов из другого потока переносится в главный поток.
     */
    public void update() {
        // Reposting keeps updateInProgress and the listener calls on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::update);
            return;
        }

        if (updateInProgress) {
            return;
        }

        // Setting the flag before any listener call makes a re-entrant update() from
        // onUpdateStarted return early.
        updateInProgress = true;
        lastUpdateAttemptDate = new Date().getTime();

        for (UpdateListener listener : updateObserver.getListeners()) {
            listener.onUpdateStarted(Updatable.this);
        }

        executor.execute(() -> {
            try {
                final Consts.Errors result = performUpdate();

                handler.post(() -> {

                    updateInProgress = false;
                    lastUpdateError = result;

                    if (result == null) {
                        lastUpdateDate = new Date().getTime();
                        Logger.verbose("Update complete " + Updatable.this.getClass().getSimpleName());
                        // Success goes through notifyUpdateComplete, so the subclass hook
                        // onUpdateComplete runs before the listeners.
                        notifyUpdateComplete();
                    } else {
                        Logger.warn("Cannot update " + Updatable.this.getClass().getSimpleName() + " " + lastUpdateError);
                        for (UpdateListener listener : updateObserver.getListeners()) {
                            listener.onUpdateFailed(Updatable.this, result);
                        }
                    }
                });
            } catch (Exception e) {
                // Rethrown on the main looper so the exception surfaces on the main thread.
                handler.post(() -> {
                    throw new RuntimeException(e);
                });
            }
        });
    }

    /**
     * Минимальный интервал между попытками обновления: пока он не прошел, {@link #needsUpdate()} возвращает false.
     *
     * @return минимальное время между двумя последовательными обновлениями модели в миллисекундах
     */
    public long getMinTimeBetweenUpdates() {
        return MIN_TIME_BETWEEN_UPDATED_MS;
    }

    /**
     * Выполняет операцию обновления данных модели. Этот метод вызывается в фоновом потоке и может его блокировать.
     *
     * @return описание ошибки, случившейся при загрузке или <code>null</code>,
     * если загрузка прошла нормально
     */
    protected abstract Consts.Errors performUpdate();

    public interface UpdateListener {

        void onUpdateFailed(Updatable model, Consts.Errors error);

        void onUpdateStarted(Updatable model);

        void onUpdateSucceeded(Updatable model);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Deserialization skips this class's constructor, so the transient fields must be
        // recreated here.
        in.defaultReadObject();
        initializeTransientFields();
    }
}
