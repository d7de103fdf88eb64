package com.beltavia.core.util;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/*
Class DelayHandler delays execution requests: the executor is called with the
latest request once no further request has arrived within m_delayInMillis
milliseconds. clear() discards pending requests, dispose() stops the processor
thread by pushing a shutdown object into the queue.
 */
public class DelayHandler
{
  private Processor m_processor;

  private WorkQueue m_workQueue = new WorkQueue();

  public DelayHandler(DelayedExecutor<Object> executor,
			              int delayInMillis)
  {
    m_processor = new Processor(executor, m_workQueue, delayInMillis);
  }

  public void start()
  {
    m_processor.start();
  }

  /**
   * A request that arrives while another is still pending in the queue replaces the pending one.
   */
  public synchronized void addExecutionRequest(Object argument)
  {
    m_workQueue.addRequest(argument);
  }

  public synchronized void clear()
  {
    m_workQueue.clear();
  }

  public void dispose()
  {
    // The queue receives SHUTDOWN before the processor is interrupted, so a processor that is
    // blocked in getWork or sleeping stops either way.
    if (m_workQueue != null)
    {
      m_workQueue.dispose();
      m_workQueue = null;
    }
    if (m_processor != null)
    {
      m_processor.dispose();
      m_processor = null;
    }
  }

  /**
   * Queue holding at most one pending request.
   */
  private static class WorkQueue
  {
    private LinkedList<Object> m_queue = new LinkedList<Object>();

    public synchronized void addRequest(Object argument)
    {
      // the latest request replaces a pending one; a pending shutdown is kept
      if (m_queue.isEmpty() || m_queue.getFirst() != Processor.SHUTDOWN)
      {
        m_queue.clear();
        m_queue.addLast(argument);
        notify();
      }
    }

    public synchronized void shutdown()
    {
      m_queue.clear();
      // Pending requests are discarded, so SHUTDOWN is the next item the processor takes.
      m_queue.addLast(Processor.SHUTDOWN);
      notify();
    }


    public synchronized void clear()
    {
      m_queue.clear();
      notify();
    }

    public synchronized Object getWork() throws InterruptedException
    {
      while (m_queue.isEmpty())
      {
        wait();
      }
      return m_queue.removeFirst();
    }

    /**
     * @return the next request, or null if the queue is empty
     */
    public synchronized Object getWorkNoWait()
    {
      try
      {
        return m_queue.removeFirst();
      }
      catch (NoSuchElementException _nsee)
      {
        return null;
      }
    }

    public void dispose()
    {
      shutdown();
    }
  }

  private static class Processor extends Thread
  {
    static final Object SHUTDOWN = new Object();

    private DelayedExecutor<Object> m_executor;
    private WorkQueue m_queue;
    private int m_delayInMillis;

    private Processor(DelayedExecutor<Object> executor,
                      WorkQueue queue,
                      int delayInMillis)
    {
      super("Processor");
      m_executor = executor;
      m_queue = queue;
      m_delayInMillis = delayInMillis;
    }

    public void dispose()
    {
      m_executor = null;
      m_queue = null;
      interrupt();
    }

    @Override
    public void run()
    {
      Object last = null;
      Object current = null;
      try
      {
        while (true)
        {
          // The processor blocks only while nothing awaits execution. While a request is held, an
          // empty queue after the delay means no newer request came.
          if (last == null)
          {
            current = m_queue.getWork();
          }
          else
          {
            current = m_queue.getWorkNoWait();
          }

          // Plain Object equality is identity, and SHUTDOWN as the receiver keeps a null current
          // safe.
          if (SHUTDOWN.equals(current))
          {
            return;
          }
          else if (current == null && last != null)
          {
            // no new request within the delay: execute the last one
            m_executor.executeLater(last);
            last = null;
          }

          // A newer request replaces the held one, so the delay starts over.
          last = current;

          sleep(m_delayInMillis);
        }
      }
      catch (InterruptedException ie)
      {
        // interrupted by dispose(): the thread ends
      }
    }
  }

  public static interface DelayedExecutor<T>
  {
    void executeLater(Object argument);
  }
}
