package com.beltavia.core.util;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * General queue worker which processes enqueued objects received at {@link #put(Object)} using an individual processing logic.
 * The worker reduces the costs of object processing by handling an item only once no further item was received within a configurable period of time.
 * While an item is pending, further items are dropped.
 *
 */
public class QueueWorker
{
    /**
     * Holds at most one waiting item, because MessageQueue.offer ignores items while one is
     * queued. close sets this to null, so put and clear only work before close.
     */
    private MessageQueue queue;
    private ProcessorThread worker;

    /**
     * @param processor individual processing logic for received items
     * @param queueProcessingInterval time in milliseconds during which enqueued objects may override each other
     */
    public QueueWorker(Consumer<Object> processor, int queueProcessingInterval)
    {
        queue = new MessageQueue();
        worker = new ProcessorThread(processor, queue, queueProcessingInterval);
    }

    /**
     * starts worker to accept items
     */
    public void start()
    {
        worker.start();
    }

    /**
     * Called on the worker thread, never on the thread that calls put.
     */
    public interface Consumer<T>
    {
        void accept(Object item);
    }

    private static class ProcessorThread
            extends Thread
    {
        /**
         * Compared by identity through Object.equals. It is only enqueued by pushPoison, which
         * first clears the queue so the worker sees it next.
         */
        static final Object POISON = new Object();

        private Consumer<Object> consumer;
        private MessageQueue queue;
        private int interval;


        private ProcessorThread(Consumer<Object> consumer, MessageQueue queue, int interval)
        {
            super("Processor");
            this.consumer = consumer;
            this.queue = queue;
            this.interval = interval;
        }

        /**
         * The interrupt ends a blocking take or the sleep with InterruptedException, which makes
         * run return.
         */
        public void halt()
        {
            consumer = null;
            queue = null;
            interrupt();
        }

        @Override
        public void run()
        {
            // Holds the newest item seen. It is processed only after a full interval passes with
            // no newer item arriving.
            Object last = null;
            try
            {
                Object current;
                while( true )
                {
                    //blocking receive for first element
                    if( last == null )
                    {
                        current = queue.take();
                    }
                    else
                    {
                        //receiving second or more elements within interval => forget first elements to save execution time
                        current = queue.poll();
                    }
                    if( POISON.equals(current) )
                    {
                        return;
                    }
                    // A quiet interval with nothing received is what triggers processing.
                    // Afterwards `last` becomes null again, so the next iteration blocks in take.
                    if( current == null && (last != null) )
                    {
                        consumer.accept(last);
                        last = null;
                    }
                    last = current;
                    // Items are processed no sooner than one interval after the last arrival. Each
                    // pass sleeps, even right after processing.
                    sleep(interval);
                }
            }
            catch( InterruptedException e )
            {
                // interruption stops the worker
            }
        }
    }

    /**
     * simple queue for internal use
     */
    private static class MessageQueue
    {
        private LinkedList<Object> items;

        private MessageQueue()
        {
            items = new LinkedList<>();
        }

        /**
         * Drops the message when an item is already waiting. notify wakes a worker blocked in
         * take.
         */
        public synchronized void offer(Object msg)
        {
            if( items.size() == 0 )
            {
                items.addLast(msg);
                notify();
            }
        }

        /**
         * Clearing first ensures the worker's next receive returns POISON and not a stale item.
         */
        public synchronized void pushPoison()
        {
            items.clear();
            items.addLast(ProcessorThread.POISON);
            notify();
        }

        public synchronized void clear()
        {
            items.clear();
            notify();
        }

        /**
         * Loops on isEmpty because wait may return spuriously or after clear's notify.
         */
        public synchronized Object take()
                throws InterruptedException
        {
            while( items.isEmpty() )
            {
                wait();
            }
            return items.removeFirst();
        }

        /**
         * Non-blocking. Returns null on an empty queue, which run treats as the quiet-interval
         * signal.
         */
        public synchronized Object poll()
        {
            try
            {
                return items.removeFirst();
            }
            catch( NoSuchElementException e )
            {
                return null;
            }
        }

        public void shutdown()
        {
            pushPoison();
        }
    }

    /**
     * enqueue item for later processing; ignored while another item is pending
     * @param item
     */
    public synchronized void put(Object item)
    {
        // Never blocks. The item is silently dropped if another item is still waiting in the
        // queue.
        queue.offer(item);
    }

    /**
     * remove all enqueued items
     */
    public synchronized void clear()
    {
        queue.clear();
    }

    /**
     * discard remaining items and stop worker
     */
    public void close()
    {
        // Poison is queued before the interrupt. A pending `last` that has not been processed yet
        // is discarded, not handed to the consumer.
        if( queue != null )
        {
            queue.shutdown();
            queue = null;
        }
        if( worker != null )
        {
            worker.halt();
            worker = null;
        }
    }
}
