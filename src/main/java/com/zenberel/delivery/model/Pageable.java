package com.zenberel.delivery.model;

import android.os.Looper;

import app.log.Logger;

import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import ru.mibetec.base.model.network.Consts;

/**
 * Model that can append further pages on top of full updates. Paging and updating share one lock,
 * so performPaging and performUpdate of one instance never run at the same time on the executor
 * threads.
 */
public abstract class Pageable<T> extends Updatable {

    private static final long serialVersionUID = 1L;
    protected transient boolean pagingInProgress;
    protected transient ListenerList<PagingListener> pagingObserver;
    protected transient Consts.Errors lastPagingError;
    /**
     * This field and the other transient ones are rebuilt by initializeTransientFields, both after
     * construction and after deserialization.
     */
    private transient ReentrantLock upDownLock;

    /**
     * Возвращает ошибку, случившуюся при выполнении операции
     * {@link #performPaging()}
     * 
     * @return ошибка, произошедшая при выполнении операции
     * {@link #performPaging()} или <code>null</code>, если ошибок не
     * было
     */
    public Consts.Errors getLastPagingError() {
        return lastPagingError;
    }

    /**
     * Возвращает observer для ответа на события начала и завершения пейджинга
     *
     * @return observer для ответа на пейджинг
     */
    public ListenerList<PagingListener> getPagingObserver() {
        return pagingObserver;
    }

    /**
     * Возвращает список элементов модели
     *
     * @return объект типа {@link List}, содержащий элементы модели
     */
    public abstract List<T> getItems();

    @Override
    protected void initializeTransientFields() {
        super.initializeTransientFields();
        // Updatable's constructor calls this override before subclass field initializers run.
        // These fields have no initializers, so the values set here are kept.
        upDownLock = new ReentrantLock();
        pagingObserver = new ListenerList<>();
    }

    /**
     * Возвращает <code>true</code>, если операция пейджинга еще выполняется,
     * т.е. подгрузка дополнительных элементов в модель еще не завершена.
     *
     * @return <code>true</code>, если начата подгрузка дополнительных
     *         элементов в модель, иначе - <code>false</code>
     */
    public boolean isPagingInProgress() {
        return pagingInProgress;
    }

    /**
     * Возвращает <code>true</code>, если в модель можно подгрузить
     * дополнительные элементы, иначе - <code>false</code>.
     *
     * @return <code>true</code>, если можно подгрузить дополнительные
     *         элементы, иначе - <code>false</code>
     */
    public abstract boolean canLoadMore();

    /**
     * Выполняет загрузку дополнительных элементов. Вызывается в фоновом
     * потоке и может его блокировать
     *
     * @return ошибка, случившаяся при загрузке, или <code>null</code>, если
     *         загрузка прошла успешно
     */
    protected abstract Consts.Errors performPaging();

    /**
     * Запускает в фоновом потоке подгрузку дополнительных элементов в модель,
     * если она еще не идет. Результат сообщается слушателям пейджинга.
     *
     * @see com.zenberel.delivery.model.Pageable#canLoadMore()
     * @see com.zenberel.delivery.model.Pageable#performPaging()
     */
    public void loadMore() {
        // A second call while a page is loading is ignored. This lets the load-more cell call
        // loadMore on every redraw without starting duplicate loads.
        if (pagingInProgress) {
            return;
        }

        pagingInProgress = true;

        for (PagingListener listener : pagingObserver.getListeners()) {
            // onPagingStarted runs on the calling thread, before the background work is queued.
            listener.onPagingStarted(this);
        }
        executor.execute(() -> {
            try {
                // The shared lock makes this page load wait for a running performUpdate, and the
                // reverse.
                upDownLock.lock();
                final Consts.Errors result;
                try {
                    result = performPaging();
                } finally {
                    upDownLock.unlock();
                }

                // The flag, the error and the listener callbacks are changed on the main looper.
                handler.post(() -> {

                    pagingInProgress = false;
                    // null means success. An error stays readable until the next paging attempt
                    // finishes.
                    lastPagingError = result;

                    if (result == null) {
                        Logger.verbose("Additional page loaded " + Pageable.this.getClass().getSimpleName());
                        for (PagingListener listener : pagingObserver.getListeners()) {
                            listener.onPagingComplete(Pageable.this);
                        }
                    } else {
                        Logger.warn("Cannot load additional page " + Pageable.this.getClass().getSimpleName());
                        for (PagingListener listener : pagingObserver.getListeners()) {
                            listener.onPagingFailed(Pageable.this, result);
                        }

                    }
                });
            } catch (Exception e) {
                // Rethrowing inside a posted runnable makes the exception surface on the main
                // thread.
                handler.post(() -> {
                    throw new RuntimeException(e);
                });
            }
        });
    }

    @Override
    public void update() {
        // Same flow as Updatable.update, but performUpdate runs under the shared paging lock.
        // Listeners are called directly here, without the onUpdateComplete hook.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::update);
            return;
        }

        if (updateInProgress) {
            return;
        }

        updateInProgress = true;
        // The attempt time is stamped before the work starts, so needsUpdate throttles retries
        // after a failure too.
        lastUpdateAttemptDate = new Date().getTime();

        for (UpdateListener listener : updateObserver.getListeners()) {
            listener.onUpdateStarted(Pageable.this);
        }
        executor.execute(() -> {
            try {
                upDownLock.lock();
                final Consts.Errors result;
                try {
                    result = performUpdate();
                } finally {
                    upDownLock.unlock();
                }

                handler.post(() -> {

                    updateInProgress = false;
                    lastUpdateError = result;

                    if (result == null) {
                        lastUpdateDate = new Date().getTime();
                        Logger.verbose("Update complete " + Pageable.this.getClass().getSimpleName());
                        for (UpdateListener listener : updateObserver.getListeners()) {
                            listener.onUpdateSucceeded(Pageable.this);
                        }
                    } else {
                        Logger.warn("Cannot update " + Pageable.this.getClass().getSimpleName());
                        for (UpdateListener listener : updateObserver.getListeners()) {
                            listener.onUpdateFailed(Pageable.this, result);
                        }
                    }
                });
            } catch (Exception e) {
                handler.post(() -> {
                    throw new RuntimeException(e);
                });
            }
        });
    }

    /**
     * Complete and failed callbacks arrive on the main looper. Started arrives on the thread that
     * called loadMore.
     */
    public interface PagingListener {

        void onPagingComplete(Pageable<?> pageable);

        void onPagingFailed(Pageable<?> pageable, Consts.Errors error);

        void onPagingStarted(Pageable<?> pageable);
    }
}
